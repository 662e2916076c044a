/*
 * Routing outcome from LoginRouterViewModel, where each case carries the login properties for its
 * target screen.
 */
package com.yandex.passport.internal.ui.router

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.properties.LoginProperties

sealed interface RouterResult {
    data class AuthInWebView(val loginProperties: LoginProperties) : RouterResult
    /**
     * selectedAccount is null when no stored account matched.
     */
    data class MailGimap(val loginProperties: LoginProperties, val selectedAccount: ModernAccount?) : RouterResult
    data class Bouncer(val loginProperties: LoginProperties) : RouterResult
}
