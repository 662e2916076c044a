/*
 * Extension functions on CalteLinContentActivity that each pass one fixed event name to
 * TrackerHolder; the two click helpers forward type, id and params unchanged, all defaulting to
 * null.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import analytics.AnalyticsParams

internal fun CalteLinContentActivity.addCalteLinImpression(
    type: String? = null,
    id: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("add_impression", type, id, params)
}

internal fun CalteLinContentActivity.readNext(
    type: String? = null,
    id: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("read_next", type, id, params)
}

internal fun CalteLinContentActivity.readerComicsEnd(
    id: String?
) {
    TrackerHolder.trackScreen("reader_comics_end", id)
}
