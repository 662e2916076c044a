package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

/**
 * What the user asked for in the logout sheet.
 */
internal enum class LogoutBottomsheetWish {
    COLLAPSE,
    CANCEL,
    LOGOUT_THIS_APP,
    LOGOUT_ALL_APPS,
    DELETE_ACCOUNT,
}
