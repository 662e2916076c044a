package com.yandex.passport.internal.analytics

/**
 * Written from its callers: where an account came from, as the reports carry it: the source
 * ("from") and whether it came through the login SDK ("true"/"false").
 */
class AnalyticsFromValue(
    val fromValue: String,
    val fromLoginSdk: String,
) {

    /** The account-saving event for this source: a "local." event named by the source. */
    fun toEvent(): AnalyticsEvents.AnalyticsEvent = AnalyticsEvents.LocalEvent(fromValue)

    companion object {
        /** An account fetched by a master token the host already holds. */
        @JvmStatic
        fun fromMasterToken() = AnalyticsFromValue("master_token", "false")
    }
}
