package com.yandex.passport.internal.network.response

/**
 * Written from its callers (ResponseParser, AccountInfoResult, the sign-in tracks): the kind of
 * account an auth start answer names, by its "account_type" string (the lower-case constant name)
 * or by its numeric "primary_alias_type" (the numbers PassportAccountType.from reads).
 */
enum class AccountType(private val aliasType: Int) {
    PORTAL(1),
    LITE(5),
    SOCIAL(6),
    PDD(7),
    PHONISH(10),
    MAILISH(12);

    companion object {
        /** Null for a missing or unknown name. */
        @JvmStatic
        fun from(value: String?): AccountType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }

        /** Null for a missing or unknown alias type. */
        @JvmStatic
        fun from(aliasType: Int?): AccountType? = values().firstOrNull { it.aliasType == aliasType }
    }
}
