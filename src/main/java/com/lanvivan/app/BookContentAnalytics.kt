/*
 * Analytics helpers for the book contents dialog: two report a screen name with the book uuid, and
 * one reports a chapter click with its optional target, extra and params.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import tracking.AnalyticsParams

internal fun BookContentDialogFragment.logBookContentsEvent(bookUuid: String?) {
    TrackerHolder.trackScreen("book_contents", bookUuid)
}

internal fun BookContentDialogFragment.logBookEvent(bookUuid: String?) {
    TrackerHolder.trackScreen("book", bookUuid)
}

internal fun BookContentDialogFragment.logChapterEvent(
    target: String? = null,
    extra: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("chapter", target, extra, params)
}
