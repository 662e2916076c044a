package com.yandex.passport.internal.network.response

/**
 * Written from its callers (ResponseParser, the sign-in screens): a way the backend offers to
 * sign in to an account, named in "auth_methods" by the lower-case constant name.
 */
enum class AuthMethod {
    PASSWORD,
    MAGIC_LINK,
    SMS_CODE,
    OTP;

    companion object {
        /** Null for a method this client does not know. */
        @JvmStatic
        fun from(value: String?): AuthMethod? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
