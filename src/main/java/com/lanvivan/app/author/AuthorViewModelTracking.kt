/*
 * Extension functions that send author-screen clicks to TrackerHolder. Each one uses a fixed event
 * name and passes optional value, subject and params, all of which default to null.
 */
package com.lanvivan.app.author

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun AuthorViewModel.trackAboutAuthor(
    value: String? = null,
    subject: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("about_author", value, subject, params)
}

fun AuthorViewModel.trackMore(
    value: String? = null,
    subject: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("more", value, subject, params)
}
