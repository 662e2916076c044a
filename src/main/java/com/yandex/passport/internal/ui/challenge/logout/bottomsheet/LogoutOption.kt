/*
 * Lists the two logout scopes offered: this app only, or all apps.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

internal enum class LogoutOption {
    ThisApp,
    AllAps,
}
