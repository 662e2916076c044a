package com.lanvivan.core.account.passport

import auth.SessionManager
import com.yandex.passport.api.M_2
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.g_2
import com.yandex.passport.internal.entities.Filter
import javax.inject.Inject

class PassportAuthManager @Inject constructor(
    private val passportUiApi: g_2,
    private val sessionManager: SessionManager,
) {

    fun login(childish: Boolean) {
        val loginProperties = PassportConfig.createLoginProperties(childish)
        passportUiApi.e(loginProperties)
    }

    /**
     * Defaults to a childish-only filter, unlike login, which must be told.
     */
    fun authorize(childish: Boolean = true) {
        passportUiApi.c {
            configureAuthorization(childish, this)
        }
    }

    private fun configureAuthorization(
        childish: Boolean,
        builder: M_2.a_2,
    ) {
        builder.d_5(PassportConfig.currentTheme())
        val filter = createChildishFilter(childish)
        builder.j_4(filter)
        // Preselects the account of the current session, if any, in the authorization flow.
        builder.t(sessionManager.currentUid())
    }

    fun observeAuthState() = passportUiApi.g()

    /**
     * Matches PassportConfig.createFilter: environment always set, childish type only when
     * requested.
     */
    private fun createChildishFilter(isChildish: Boolean) =
        Filter.a_2().p(null)
            .apply {
                e(PassportConfig.currentEnvironment())
                if (isChildish) {
                    c(PassportAccountType.CHILDISH)
                }
            }
            .build()
}
