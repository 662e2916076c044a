package com.yandex.passport.internal.report.reporters

/**
 * Written from its callers: where a master token was dropped, reported by its name, with the
 * optional extra text after it.
 */
enum class DropPlace {
    AUTH_SDK_NATIVE,
    GET_CLIENT_TOKEN,
    LINKAGE_ACCOUNT_PERFORMER;

    fun get(extra: String? = null): String = if (extra == null) name else "$name: $extra"
}
