/*
 * Click-tracking helpers for quote cards: each sends a fixed event name, along with the optional
 * item, target and params, to `TrackerHolder.trackClick`.
 */
package com.lanvivan.app.views

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun QuoteCardView.logQuoteAuthor(item: String? = null, target: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("quote_author", item, target, params)
}

fun QuoteCardView.logQuoteText(item: String? = null, target: String? = null, params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("quote_text", item, target, params)
}
