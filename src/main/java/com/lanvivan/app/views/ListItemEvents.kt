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
    // Title is sent as the event action and subtitle as the label; nulls pass through unchanged.
    TrackerHolder.trackClick(
        category = "list_item",
        eventAction = title,
        eventLabel = subtitle,
        params = params
    )
}
