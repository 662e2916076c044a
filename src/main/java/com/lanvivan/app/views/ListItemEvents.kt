package com.lanvivan.app.views

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * Tracks a list item event.
 */
fun ProfileNavigationView.trackListItem(
    title: String? = null,
    subtitle: String? = null,
    params: AnalyticsParams? = null,
) {
    // Title is sent as the click type and subtitle as the action; nulls pass through unchanged.
    TrackerHolder.trackClick(
        control = "list_item",
        type = title,
        action = subtitle,
        trackingParams = params
    )
}
