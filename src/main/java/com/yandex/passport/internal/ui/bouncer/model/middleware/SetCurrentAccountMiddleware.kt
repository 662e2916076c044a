/*
 * For each set-current-account action in the bouncer's flow, this calls the set-current-account
 * use case with the account's uid. It then emits either a verify-result action or a failed result.
 * Other action kinds are filtered out of the returned flow.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class SetCurrentAccountMiddleware @Inject constructor(
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
) : Middleware<BouncerAction, BouncerState> {

    override fun apply(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filter { it is BouncerAction.SetCurrentAccount }
            .map { it as BouncerAction.SetCurrentAccount }
            .map { action ->
                val error = setCurrentAccount(action.successResult.modernAccount).exceptionOrNull()
                // A null exception means the use case returned success, so the unchanged success
                // result moves on to verification.
                if (error == null) {
                    BouncerAction.VerifyResult(action.successResult)
                } else {
                    // The failure carries the exception from the use case and a string naming this
                    // middleware as its source.
                    BouncerAction.OnResult(BouncerResult.Failed(error, "SetCurrentAccountMiddleware"))
                }
            }
    }

    private suspend fun setCurrentAccount(account: ModernAccount): Result<Unit> {
        return setCurrentAccountUseCase.execute(account.uid)
    }
}
