/*
 * Extension functions on UserActivity that send follow and unfollow clicks and the user screen to
 * TrackerHolder, defaulting the type to user and the login to the activity's userIdentifier.
 */
package com.lanvivan.app.users

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun UserActivity.follow(
        type: String? = "user",
        login: String? = this.userIdentifier,
        params: AnalyticsParams? = null) {
    TrackerHolder.trackClick(
        "follow",
        type,
        login,
        params
    )
}

fun UserActivity.unfollow(
        type: String? = "user",
        login: String? = this.userIdentifier,
        params: AnalyticsParams? = null) {
    TrackerHolder.trackClick(
        "unfollow_option",
        type,
        login,
        params
    )
}

/**
 * Unlike follow and unfollow, screenId has no default and must be passed by the caller.
 */
fun UserActivity.trackUser(screenId: String?) {
    TrackerHolder.trackScreen(
        "user",
        screenId
    )
}
