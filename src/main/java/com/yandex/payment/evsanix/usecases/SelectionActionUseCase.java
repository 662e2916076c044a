/*
 * Two suspending operations on a SelectionState2: one selects an item and one deselects it.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.evsanix.select.SelectionState2;

import kotlin.coroutines.Continuation;

public interface SelectionActionUseCase {
    Object selectItem(SelectionState2 state, Continuation $completion);

    Object deselectItem(SelectionState2 state, Continuation $completion);
}
