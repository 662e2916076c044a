/*
 * Reacts only to the DeleteAccount actions in the shared action flow and maps each one to exactly
 * one follow-up action. A successful delete wraps a Retry event so the store reloads the list, and
 * a failed one ends the flow. Because map is sequential, a second delete waits until the first use
 * case call returns.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Deletes the account the account list's delete dialog confirmed; the list then loads again.
 */
internal class UiMiddleware @Inject constructor(
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : Middleware<BouncerAction, BouncerState> {

    override fun apply(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filterIsInstance<BouncerAction.DeleteAccount>()
            .map { action ->
                val error = deleteAccountUseCase.execute(action.accountToDelete).exceptionOrNull()
                // The use case's result type carries the failure, so a null exception means the
                // delete went through.
                if (error == null) {
                    // BouncerModel turns Retry into LoadAccounts with the last loaded login
                    // properties; if none were loaded yet, nothing follows.
                    BouncerAction.ProcessEvent(BouncerEvent.Retry)
                } else {
                    // The tag names this middleware, so the failure report shows where the error
                    // came from.
                    BouncerAction.OnResult(BouncerResult.Failed(error, "UiMiddleware"))
                }
            }
    }
}
