package com.lanvivan.app

import app.analytics14.TrackerHolder

/**
 * The screen id default is read from getScreenId() on each call and may be null.
 */
fun AudiobooksListActivity.relatedAudiobooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("audiobook_related", screenId)
}

fun AudiobooksListActivity.authorAudiobooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("author_audiobooks", screenId)
}

/**
 * "in_this_series" is shared with BooksListActivity, so audiobook and book series screens are
 * indistinguishable in tracking.
 */
fun AudiobooksListActivity.inThisSeriesAudiobooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("in_this_series", screenId)
}

fun AudiobooksListActivity.showcaseAudiobooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("showcase_audiobooks", screenId)
}
