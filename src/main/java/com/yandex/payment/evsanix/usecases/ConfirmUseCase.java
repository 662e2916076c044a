package com.yandex.payment.evsanix.usecases;

import app.util.DivParsingEnvironment;

import kotlin.coroutines.Continuation;

/**
 * Suspending confirm step that takes a parsing environment.
 */
public interface ConfirmUseCase {
    Object confirm(DivParsingEnvironment environment, Continuation $completion);
}
