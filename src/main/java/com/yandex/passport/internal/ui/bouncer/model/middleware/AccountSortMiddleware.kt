/*
 * Turns each SortAccounts action into a Route action carrying the same bouncer state with its
 * accounts reordered by the sort use case; other actions produce no output here.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.ui.AccountSortUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AccountSortMiddleware @Inject constructor(
    private val accountSortUseCase: AccountSortUseCase
) : Middleware<BouncerAction, BouncerState> {

    /**
     * Actions are collected one at a time, so a slow sort delays any later SortAccounts action.
     */
    override fun apply(actions: Flow<BouncerAction>) = flow {
        actions.collect {
            if (it is BouncerAction.SortAccounts) {
                emit(sortAccounts(it.bouncerParameters))
            }
        }
    }

    private suspend fun sortAccounts(state: BouncerState): BouncerAction.Route {
        // The sort receives the state's uid along with the accounts.
        val sortParams = AccountSortUseCase.AccountSortParams(state.accounts, state.uid)
        val sortedAccounts = accountSortUseCase.execute(sortParams)

        // Only the account list is replaced; every other state field is kept.
        val newState = state.copy(
            accounts = sortedAccounts
        )

        return BouncerAction.Route(newState)
    }
}
