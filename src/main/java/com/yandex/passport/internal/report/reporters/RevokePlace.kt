package com.yandex.passport.internal.report.reporters

/** Written from its callers: where a master token revoke was started, reported by its name. */
enum class RevokePlace {
    DELETE_ACCOUNT_USE_CASE,
    REMOVE_ACCOUNT_EXPLICITLY_API;

    /** The place as reported: its name. */
    fun get(): String = name
}
