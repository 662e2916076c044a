package com.yandex.passport.api

/** The kind of account, as the public API shows it; UNDEFINED when none applies. */
enum class PassportAccountType {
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
