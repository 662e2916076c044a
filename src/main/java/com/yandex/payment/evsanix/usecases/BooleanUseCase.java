/*
 * Suspending call that applies a boolean flag, given a DivParsingEnvironment.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.div.data.DivParsingEnvironment;

import kotlin.coroutines.Continuation;

public interface BooleanUseCase {
    Object setFlag(boolean enabled, DivParsingEnvironment environment, Continuation $completion);
}
