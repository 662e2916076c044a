package com.yandex.passport.api

/** How the account list is presented. */
enum class AccountListShowMode {
    FULLSCREEN,
    BOTTOM_SHEET,
}
