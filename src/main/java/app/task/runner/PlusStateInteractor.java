/*
 * Contract with a BalanceState getter and a suspend-style invoke that takes a continuation.
 */
package app.task.runner;

import balance.state.BalanceState;

import kotlin.coroutines.Continuation;

public interface PlusStateInteractor {
    BalanceState getHandler();

    Object invoke(Continuation continuation);
}
