/*
 * Each function only reports a click to TrackerHolder, as "author" or "shelf_author", passing the
 * author id, name and params through unchanged; all three default to null.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import screen.params.AnalyticsParams

fun BookshelfHeaderView.applyAuthorFilter(
    authorId: String? = null,
    authorName: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("author", authorId, authorName, params)
}

fun BookshelfHeaderView.applyShelfAuthorFilter(
    authorId: String? = null,
    authorName: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("shelf_author", authorId, authorName, params)
}
