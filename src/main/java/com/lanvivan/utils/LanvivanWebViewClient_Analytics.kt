package com.lanvivan.utils

import app.analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * JvmOverloads gives Java callers overloads that leave out the trailing optional arguments.
 */
@JvmOverloads
fun LanvivanWebViewClient.trackSubscribe(type: String? = null, id: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("subscribe", type, id, params)
}
