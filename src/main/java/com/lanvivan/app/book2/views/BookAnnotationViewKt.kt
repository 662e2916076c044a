/*
 * Forwards a click to the shared tracker under the fixed "meta" category, with optional target, id
 * and params.
 */
package com.lanvivan.app.book2.views

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun BookAnnotationView.logMetaEvent(target: String? = null, targetId: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("meta", target, targetId, params)
}
