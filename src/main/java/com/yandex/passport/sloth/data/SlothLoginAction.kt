package com.yandex.passport.sloth.data

/** How the user signed in on a web sign-in page. */
enum class SlothLoginAction {
    EMPTY,
    PASSWORD,
    REGISTRATION,
    MAGIC_LINK,
    SMS,
    LOGIN_RESTORE,
    REG_NEO_PHONISH,
}
