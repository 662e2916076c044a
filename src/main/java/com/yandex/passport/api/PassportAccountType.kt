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
    UNDEFINED;

    companion object {
        /** Maps a backend alias type; a child's account is CHILDISH whatever its alias. */
        @JvmStatic
        fun from(aliasType: Int, isChild: Boolean): PassportAccountType = when {
            isChild -> CHILDISH
            aliasType == 1 -> PORTAL
            aliasType == 5 -> LITE
            aliasType == 6 -> SOCIAL
            aliasType == 7 -> PDD
            aliasType == 10 -> PHONISH
            aliasType == 12 -> MAILISH
            else -> UNDEFINED
        }
    }
}
