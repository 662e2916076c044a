/*
 * Sends a click event whose control name is the view's coverControl, with optional book type, uuid
 * and params.
 */
package app.cover

import app.analytics.params.AnalyticsParams
import app.analytics14.TrackerHolder

fun BookCoverView.trackCoverEvent(
    bookType: String? = null,
    uuid: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick(
        control = "$coverControl", bookType, uuid, params
    )
}
