package com.lanvivan.app

import app.analytics14.TrackerHolder

/**
 * The screen id default is read from the activity's screenId on each call and may be null.
 */
fun AudiobooksListActivity.relatedAudiobooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("audiobook_related", screenId)
}

fun AudiobooksListActivity.authorAudiobooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("author_audiobooks", screenId)
}

/**
 * "in_this_series" is shared with BooksListActivity, so audiobook and book series screens are
 * indistinguishable in tracking.
 */
fun AudiobooksListActivity.inThisSeriesAudiobooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("in_this_series", screenId)
}

fun AudiobooksListActivity.showcaseAudiobooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("showcase_audiobooks", screenId)
}
