/*
 * Reports a "followers_count" click to TrackerHolder, forwarding the three optional arguments; the
 * receiver view goes unused.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import screen.params.AnalyticsParams

fun BookshelfCountersView.applyFollowersCountFilter(
    paneItem: String? = null,
    context: String? = null,
    extra: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("followers_count", paneItem, context, extra)
}
