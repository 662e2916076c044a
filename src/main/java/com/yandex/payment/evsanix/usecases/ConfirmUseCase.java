/*
 * Suspending confirmation step that takes only a DivParsingEnvironment.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.div.data.DivParsingEnvironment;

import kotlin.coroutines.Continuation;

public interface ConfirmUseCase {
    Object confirm(DivParsingEnvironment environment, Continuation $completion);
}
