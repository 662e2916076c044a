/*
 * Suspending call that takes the flag's current boolean value as input.
 */
package com.yandex.payment.evsanix.usecases;

import kotlin.coroutines.Continuation;

public interface FlagUseCase {
    Object toggleFlag(boolean current, Continuation $completion);
}
