/*
 * Lets any BaseActivity report a "comment" click, forwarding type, id and params, each null by
 * default.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import com.lanvivan.architecture.activity.BaseActivity
import analytics.AnalyticsParams

fun BaseActivity.addCommentImpression(
    type: String? = null,
    id: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("comment", type, id, params)
}
