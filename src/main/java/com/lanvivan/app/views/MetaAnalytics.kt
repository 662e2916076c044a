/*
 * Logs clicks from AnnotationView under the event "meta"; openAuthor passes a type label and the
 * author uuid.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import analyticsparams.AnalyticsParams

internal fun AnnotationView.logMeta(type: String? = null, id: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("meta", type, id, params)
}
