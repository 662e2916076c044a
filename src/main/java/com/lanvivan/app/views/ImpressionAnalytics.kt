/*
 * Extension helpers that report card clicks to the tracker under an author or text control name.
 * The click value defaults to the card's current impression uuid, or null when there is none.
 */
package com.lanvivan.app.views

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun ImpressionCardView.logAuthor(event: String = "impression", click: String? = defaultAnalyticsId?.toString(), from: AnalyticsParams? = null)
    = TrackerHolder.trackClick("impression_author", event, click, from)

fun ImpressionCardView.logText(event: String = "impression", click: String? = defaultAnalyticsId?.toString(), from: AnalyticsParams? = null)
    = TrackerHolder.trackClick("impression_text", event, click, from)
