package com.yandex.passport.api

/** How the user signed in, reported back with the sign-in result. */
enum class PassportLoginAction {
    EMPTY,
    PASSWORD,
    REGISTRATION,
    MAGIC_LINK,
    SMS,
    LOGIN_RESTORE,
    REG_NEO_PHONISH,
    CAROUSEL,
    QR_ON_TV,
}
