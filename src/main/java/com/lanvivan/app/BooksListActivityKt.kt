package com.lanvivan.app

import app.analytics14.TrackerHolder

/**
 * The screen id default is evaluated on each call from getScreenId(); a null id is sent as is.
 */
fun BooksListActivity.authorBooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("author_books", screenId)
}

fun BooksListActivity.relatedBooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("book_related", screenId)
}

fun BooksListActivity.comicRelated(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("comic_related", screenId)
}

/**
 * Same screen name as AudiobooksListActivity.inThisSeriesAudiobooks, so the two are merged in
 * reports.
 */
fun BooksListActivity.inThisSeriesBooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("in_this_series", screenId)
}

fun BooksListActivity.showcaseBooks(
    screenId: String? = getScreenId()?.toString()
) {
    TrackerHolder.trackScreen("showcase_books", screenId)
}
