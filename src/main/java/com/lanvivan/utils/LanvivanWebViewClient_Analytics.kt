package com.lanvivan.utils

import analytics.AnalyticsTracker
import screens.AnalyticsScreen

/**
 * JvmOverloads gives Java callers overloads that leave out the trailing optional arguments.
 */
@JvmOverloads
fun LanvivanWebViewClient.trackSubscribe(type: String? = null, id: String? = null, screen: AnalyticsScreen? = null) {
    AnalyticsTracker.track("subscribe", type, id, screen)
}
