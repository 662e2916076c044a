/*
 * Helpers on ImpressionsListActivity: one click forwarder and five screen reporters, which differ
 * only in their fixed event name and share the same title default.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import analytics.AnalyticsParams

/**
 * Records a click under the same "add_impression" name that CalteLinContentActivity uses, so both
 * screens report as one event.
 */
fun ImpressionsListActivity.addImpression(
    type: String? = null,
    id: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("add_impression", type, id, params)
}

/**
 * The title default calls getScreenTitle() at each call and turns the result into a String, so a
 * null title is passed on as null; the four screen helpers below work the same way.
 */
fun ImpressionsListActivity.audiobookImpressions(
    title: String? = getScreenTitle()?.toString()
) {
    TrackerHolder.trackScreen("audiobook_impressions", title)
}

fun ImpressionsListActivity.bookImpressions(
    title: String? = getScreenTitle()?.toString()
) {
    TrackerHolder.trackScreen("book_impressions", title)
}

fun ImpressionsListActivity.comicImpressions(
    title: String? = getScreenTitle()?.toString()
) {
    TrackerHolder.trackScreen("comic_impressions", title)
}

fun ImpressionsListActivity.myImpressions(
    title: String? = getScreenTitle()?.toString()
) {
    TrackerHolder.trackScreen("my_impressions", title)
}

fun ImpressionsListActivity.userImpressions(
    title: String? = getScreenTitle()?.toString()
) {
    TrackerHolder.trackScreen("user_impressions", title)
}
