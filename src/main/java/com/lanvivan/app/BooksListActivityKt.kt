package com.lanvivan.app

import app.analytics14.TrackerHolder

/**
 * The screen id default is read from the activity's screenId on each call; a null id is sent as is.
 */
fun BooksListActivity.authorBooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("author_books", screenId)
}

fun BooksListActivity.relatedBooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("book_related", screenId)
}

fun BooksListActivity.comicRelated(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("comic_related", screenId)
}

/**
 * Same screen name as AudiobooksListActivity.inThisSeriesAudiobooks, so the two are merged in
 * reports.
 */
fun BooksListActivity.inThisSeriesBooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("in_this_series", screenId)
}

fun BooksListActivity.showcaseBooks(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("showcase_books", screenId)
}
