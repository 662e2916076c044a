package com.yandex.messaging.core.net.entities

/**
 * Why check_alias refused an alias; the server's code is the entry's name in snake case.
 */
enum class CheckAliasError {
    ALIAS_IS_OCCUPIED,
    INVALID_ALIAS_FORMAT,
    ALIAS_IS_TOO_LONG,
    ALIAS_IS_TOO_SHORT,
    ALIAS_NUMBER_LIMIT,
    UNKNOWN;

    companion object {
        /** The error of the server's [code]; any other code is [UNKNOWN]. */
        @JvmStatic
        fun fromCode(code: String?): CheckAliasError =
            values().firstOrNull { it.name.lowercase() == code } ?: UNKNOWN
    }
}
