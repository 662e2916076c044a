package com.yandex.payment.evsanix.usecases;

import app.util.DivParsingEnvironment;

import kotlin.coroutines.Continuation;

/**
 * Suspending setter for a boolean flag, with a parsing environment.
 */
public interface BooleanUseCase {
    Object setFlag(boolean enabled, DivParsingEnvironment environment, Continuation $completion);
}
