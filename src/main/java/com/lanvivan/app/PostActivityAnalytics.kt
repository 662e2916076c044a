/*
 * Analytics helpers for PostActivity that forward to TrackerHolder with fixed event names: a
 * screen event for "shelf_post" and click events for "comment" and "view_shelf", whose extra
 * arguments default to null.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import screen.params.AnalyticsParams

internal fun PostActivity.trackPostComment(
    type: String? = null,
    clickBlock: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("comment", type, clickBlock, params)
}

internal fun PostActivity.trackShelfPost(fromScreen: String?) {
    TrackerHolder.trackScreen("shelf_post", fromScreen)
}

internal fun PostActivity.trackViewShelf(
    type: String? = null,
    clickBlock: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("view_shelf", type, clickBlock, params)
}
