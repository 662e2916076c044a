/*
 * Records a notification deep-link click, naming the event by prefixing replacement with
 * notification_, so "open" gives notification_open.
 */
package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun ParseDeepLinkActivity.showNotification(
    screenName: String?,
    page: String?,
    replacement: String,
    analyticsParams: AnalyticsParams?
) {
    TrackerHolder.trackClick("notification_%s".format(replacement), screenName, page, analyticsParams)
}
