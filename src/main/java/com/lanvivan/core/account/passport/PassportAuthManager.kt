/*
 * Opens the Passport login screen through the injected UI API and exposes that API's status flow.
 * Both entry points build login properties with the current theme and an environment filter,
 * narrowed to childish accounts on request. login takes these properties from PassportConfig,
 * while authorize builds them here and also preselects the uid held by the session manager.
 */
package com.lanvivan.core.account.passport

import auth.SessionManager
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.VpnBlockerApi
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import javax.inject.Inject

class PassportAuthManager @Inject constructor(
    private val passportUiApi: VpnBlockerApi,
    private val sessionManager: SessionManager,
) {

    fun login(childish: Boolean) {
        val loginProperties = PassportConfig.createLoginProperties(childish)
        passportUiApi.startLogin(loginProperties)
    }

    /**
     * Defaults to childish accounts. Unlike login, it fills the builder before conversion, so the
     * current session uid goes into the request as well.
     */
    fun authorize(childish: Boolean = true) {
        passportUiApi.startLogin(
            LoginProperties.from(LoginProperties.Builder().apply { configureAuthorization(childish, this) }),
        )
    }

    private fun configureAuthorization(
        childish: Boolean,
        builder: LoginProperties2.LoginPropertiesBuilder,
    ) {
        builder.theme = PassportConfig.currentTheme()
        val filter = createChildishFilter(childish)
        builder.filter = filter
        builder.uid = sessionManager.currentUid()
    }

    fun observeAuthState() = passportUiApi.statusFlow

    /**
     * Matches PassportConfig.createFilter: the environment is always set, and CHILDISH is applied
     * only when requested, otherwise no account type limit is set.
     */
    private fun createChildishFilter(isChildish: Boolean) =
        Filter.Builder().copyFrom(null)
            .apply {
                setEnvironment(PassportConfig.currentEnvironment())
                if (isChildish) {
                    setAccountTypes(PassportAccountType.CHILDISH)
                }
            }
            .build()
}
