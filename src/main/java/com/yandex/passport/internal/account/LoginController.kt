package com.yandex.passport.internal.account

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ModernAccountFactory
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.network.response.LoginResult2
import javax.inject.Inject

/**
 * Written from its callers (the mail sign-in screens, the method performers, the sign-in
 * presenters, DomikLoginHelper): signs an account in on the back-end of its environment (the
 * callers' "ClientChooser" is the built [ClientEnvironmentConfig]) and stores it among the
 * library's accounts. Only the mailbox sign-in by e-mail and password stands yet; the other ways
 * its callers name (by user credentials, by a raw account row, by IMAP/SMTP settings) are to be
 * added with the back-end calls they rest on.
 */
internal class LoginController @Inject constructor(
    private val clientChooser: ClientEnvironmentConfig,
    private val accountsUpdater: AccountsUpdater2,
) {

    /**
     * Signs a mailbox in by its e-mail and password, fetches the user's info with the master token
     * it gets, and saves the account with [event]. Blocking: call it off the main thread. The
     * provider's code is the caller's way of naming the mail provider; the back-end's call takes
     * none and finds the provider from the address.
     */
    @Suppress("UNUSED_PARAMETER")
    fun login(
        environment: Environment,
        email: String,
        password: String,
        providerCode: PassportSocialProviderCode?,
        event: AnalyticsEvents.AnalyticsEvent,
    ): ModernAccount {
        val backendClient = clientChooser.getConfig(environment)
        val masterToken = backendClient.loginWithPassword(email, password)
        val userInfo = backendClient.getUserInfo(masterToken)
        return accountsUpdater.save(ModernAccountFactory.create(environment, masterToken, userInfo), event)
    }

    /** Stores the account a back-end answer names (its master token and user info) with [event]. */
    fun login(environment: Environment, result: LoginResult2, event: AnalyticsEvents.AnalyticsEvent): ModernAccount =
        accountsUpdater.save(ModernAccountFactory.create(environment, result.masterToken, result.userInfo), event)
}
