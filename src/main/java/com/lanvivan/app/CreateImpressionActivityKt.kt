/*
 * Reports the edit screen with a caller-given id, and the save click.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import analytics.AnalyticsParams

fun CreateImpressionActivity.editImpression(
    id: String?
) {
    TrackerHolder.trackScreen("edit_impression", id)
}

/**
 * Defaults are read per call: id is the current impression UUID as text, or null.
 */
fun CreateImpressionActivity.saveImpression(
    type: String? = "impression",
    id: String? = getImpressionUuid()?.toString(),
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("save", type, id, params)
}
