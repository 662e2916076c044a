package com.yandex.passport.internal.analytics

/**
 * Written from its callers: where an account came from, as the reports carry it: the source
 * ("from") and whether it came through the login SDK ("true"/"false").
 */
class AnalyticsFromValue(
    val fromValue: String,
    val fromLoginSdk: String,
)
