/*
 * Extension functions on PushSettingsFragment that forward analytics calls to TrackerHolder. Four
 * of them record a click with a fixed control name, sending position as the click type (defaulting
 * to "settings"), context as the action and any extra params unchanged. The fifth records a view
 * of the notification settings screen.
 */
package com.lanvivan.app

import analyticsparams.AnalyticsParams
import app.analytics14.TrackerHolder

fun PushSettingsFragment.trackLikes(
    position: String? = "settings",
    context: String? = null,
    extraFields: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        control = "likes",
        type = position,
        action = context,
        trackingParams = extraFields,
    )
}

fun PushSettingsFragment.trackNew(
    position: String? = "settings",
    context: String? = null,
    extraFields: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        control = "new",
        type = position,
        action = context,
        trackingParams = extraFields,
    )
}

fun PushSettingsFragment.trackReplies(
    position: String? = "settings",
    context: String? = null,
    extraFields: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        control = "replies",
        type = position,
        action = context,
        trackingParams = extraFields,
    )
}

fun PushSettingsFragment.trackNotificationSettings(
    context: String? = null,
) {
    // The screen name is fixed, and a null context is passed through as is.
    TrackerHolder.trackScreen("settings_notifications", context)
}

fun PushSettingsFragment.trackShelves(
    position: String? = "settings",
    context: String? = null,
    extraFields: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        control = "shelves",
        type = position,
        action = context,
        trackingParams = extraFields,
    )
}
