/*
 * Converts each account-selection action in the bouncer's action flow into an account action
 * tagged as a carousel login, and reports the selected account's badges before converting it.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class BadgesMiddleware @Inject constructor(
    private val badgesReporter: BadgesReporter,
) : Middleware<BouncerAction, BouncerState> {

    override fun apply(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // Every other action type is dropped, so the returned flow carries only converted actions.
        // The badges are reported once per selected account, keyed by the account's uid value.
        return actions
            .filter { it is BouncerAction.AccountSelected }
            .map { it as BouncerAction.AccountSelected }
            .onEach { action ->
                badgesReporter.reportBadges(action.modernAccount.uid.value, action.badges)
            }
            .map { action ->
                BouncerAction.AccountAction.Account(action.modernAccount, PassportLoginAction.CAROUSEL)
            }
    }
}
