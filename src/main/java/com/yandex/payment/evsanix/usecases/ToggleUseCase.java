/*
 * Suspending flag update with the same parameter list as BooleanUseCase.setFlag, given a
 * DivParsingEnvironment.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.div.data.DivParsingEnvironment;

import kotlin.coroutines.Continuation;

public interface ToggleUseCase {
    Object updateFlag(boolean enabled, DivParsingEnvironment environment, Continuation $completion);
}
