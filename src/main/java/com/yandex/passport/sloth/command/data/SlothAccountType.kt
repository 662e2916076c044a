package com.yandex.passport.sloth.command.data

/** The kinds of account a web sign-in page may offer or create. */
enum class SlothAccountType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
    MUSIC_PHONISH,
    CHILDISH,
    UNDEFINED,
}
