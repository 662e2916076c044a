package com.lanvivan.feature.reader2.feature.blocknote

import app.analytics14.TrackerHolder

/** The notes screen shown for the book [id]: screen event "book_markers". */
internal fun BlocknoteActivity.trackScreenShown(id: String?) {
    TrackerHolder.trackScreen("book_markers", id)
}

/** A load error, recorded as the screen event "error". */
internal fun BlocknoteActivity.trackLoadError(id: String?) {
    TrackerHolder.trackScreen("error", id)
}

internal fun BlocknoteActivity.trackAddNoteClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("note", target, context, null)
}

internal fun BlocknoteActivity.trackChangeColorClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("quote_color", target, context, null)
}

internal fun BlocknoteActivity.trackDeleteClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("delete", target, context, null)
}

internal fun BlocknoteActivity.trackMakeHiddenClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("make_private", target, context, null)
}

internal fun BlocknoteActivity.trackMakePublicClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("make_public", target, context, null)
}

internal fun BlocknoteActivity.trackOpenMarkerClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("marker_text", target, context, null)
}

internal fun BlocknoteActivity.trackPickColorClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("filter_color", target, context, null)
}

internal fun BlocknoteActivity.trackRetryClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("retry", target, context, null)
}

internal fun BlocknoteActivity.trackSearchClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("search", target, context, null)
}

internal fun BlocknoteActivity.trackTabClick(target: String? = null, context: String? = null) {
    TrackerHolder.trackClick("filter_type", target, context, null)
}
