package com.yandex.passport.internal.helper

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.network.response.LoginResult2
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase
import kotlinx.coroutines.runBlocking

/**
 * Written from its callers (DomikLoginInteraction, RegistrationInteraction, PropertiesHelperFactory):
 * ends a sign-in screen's flow on its track. [login] takes the account the back-end authorized on the
 * track (the SMS sign-in), [register] registers a phone-only account on it; each stores the account
 * and answers the screens' [DomikResult]. Blocking: the interactions call it on their worker thread.
 */
internal class DomikLoginHelper(
    private val clientChooser: ClientEnvironmentConfig,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val registerPhonishUseCase: RegisterPhonishUseCase,
) {

    fun login(environment: Environment, trackId: String?): DomikResult {
        val result = clientChooser.getConfig(environment)
            .fetchAuthorizationResult(checkNotNull(trackId) { "no track to sign in on" }, clientId(environment))
        return save(environment, result, PassportLoginAction.SMS)
    }

    /** The properties are the flow's; the registration itself needs only the track. */
    @Suppress("UNUSED_PARAMETER")
    fun register(environment: Environment, trackId: String?, loginProperties: LoginProperties): DomikResult {
        val params = RegisterPhonishUseCase.Params(
            environment, checkNotNull(trackId) { "no track to register on" }, clientId(environment),
        )
        val result = runBlocking { registerPhonishUseCase.execute(params) }.getOrThrow()
        return save(environment, result, PassportLoginAction.REGISTRATION)
    }

    private fun save(environment: Environment, result: LoginResult2, action: PassportLoginAction): DomikResult {
        val account = loginController.login(environment, result, AnalyticsEvents.AuthEvent.authSuccess)
        return DomikResult.DomikResultFactory.create(account, result.clientToken, action)
    }

    /** The host's client for the environment, as it registered it. */
    private fun clientId(environment: Environment): String {
        val credentials = properties.credentialsMap.entries
            .firstOrNull { it.key.integer == environment.integer }?.value
            ?: error("no client credentials for $environment")
        return ClientCredentials.fromPassportCredentials(credentials).decryptedId
    }
}
