package com.yandex.passport.internal.account

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.exceptions.ApiException
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ModernAccountFactory
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.network.response.LoginResult2
import com.yandex.passport.internal.ui.social.gimap.GimapTrack
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import java.io.IOException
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

    /** The back-end's answer to a sign-in start: the track it opened and what the identifier can do on it. */
    data class AuthorizationStart(
        val trackId: String,
        val canAuthorize: Boolean,
        val canRegister: Boolean,
        val authMethods: List<AuthMethod>,
        val accountType: AccountType?,
    )

    /**
     * Starts the sign-in of [identifier] (a login or a phone number) in [language]. Blocking, as
     * [login]. The back-end's answer comes as ResponseParser.parseAuthStartResponse keeps it (its error codes in
     * the result's phones); a refusal is thrown as [ApiException].
     */
    @Suppress("UNCHECKED_CAST")
    fun startAuthorization(environment: Environment, identifier: String, allowRegistration: Boolean, language: String): AuthorizationStart {
        val start = clientChooser.getConfig(environment)
            .startAuthorization(identifier, allowRegistration, false, null, language, null, null, null)
        // A refused start (an empty or malformed identifier) carries its codes: the first is thrown, as the
        // back-end requests' handlers do.
        (start.phones as List<String>?)?.firstOrNull()?.let { throw ApiException(it) }
        return AuthorizationStart(
            trackId = checkNotNull(start.login?.takeIf { it.isNotEmpty() }) { "the back-end opened no track" },
            canAuthorize = start.isAllowRegistration,
            canRegister = start.isAllowLogin,
            authMethods = start.emails as List<AuthMethod>,
            accountType = start.accountType,
        )
    }

    /** Opens the registration track of [phoneNumber] (its sign-in start, registration allowed); its id. */
    fun startRegistration(environment: Environment, phoneNumber: String, language: String): String {
        val start = startAuthorization(environment, phoneNumber, true, language)
        check(start.canRegister || start.canAuthorize) { "the number can neither register nor sign in" }
        return start.trackId
    }

    /**
     * Signs a mailbox in by the IMAP/SMTP settings the user typed ([trackJson]: GimapTrack.toJson(), passwords included),
     * then stores the account as [login] does. Blocking. A refusal comes as GimapException (ResponseParser).
     */
    fun authorizeMailAccountBySettings(environment: Environment, trackJson: String): ModernAccount {
        val backendClient = clientChooser.getConfig(environment)
        val masterToken = backendClient.loginByExtAuth(GimapTrack.fromJson(trackJson).toExtAuthCredits())
        val userInfo = backendClient.getUserInfo(masterToken)
        return accountsUpdater.save(ModernAccountFactory.create(environment, masterToken, userInfo), AnalyticsFromValue.gimap().toEvent())
    }

    /**
     * The mail provider behind [email], from the providers' known domains. The back-end client has no lookup call:
     * the provider also comes with the sign-in's refusal (GimapException.provider); an unknown domain is [MailProvider.OTHER].
     */
    @Suppress("UNUSED_PARAMETER")
    @Throws(IOException::class)
    fun detectMailProvider(environment: Environment, email: String): MailProvider =
        MailProvider.getProviderHardcoded(email) ?: MailProvider.OTHER

    /** Stores the account a back-end answer names (its master token and user info) with [event]. */
    fun login(environment: Environment, result: LoginResult2, event: AnalyticsEvents.AnalyticsEvent): ModernAccount =
        accountsUpdater.save(ModernAccountFactory.create(environment, result.masterToken, result.userInfo), event)
}
