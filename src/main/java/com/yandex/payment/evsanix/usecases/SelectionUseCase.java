/*
 * Suspending call that processes one SelectionState2 input and returns through the continuation.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.evsanix.select.SelectionState2;

import kotlin.coroutines.Continuation;

public interface SelectionUseCase {
    Object processSelection(SelectionState2 input, Continuation $completion);
}
