/*
 * Extension functions on BlocknoteActivity that send analytics events through TrackerHolder. Two
 * of them report a screen view with a fixed screen name, and the rest report a click with a fixed
 * control name. Each one passes its caller's source, target and params on unchanged. The functions
 * keep no state, so they can be called in any order; the receiver only limits where they can be
 * called from.
 */
package com.lanvivan.feature.reader2.blocknote.impl

import app.analytics14.TrackerHolder
import analyticsparams.AnalyticsParams

/**
 * Reports the "book_markers" screen; a null source is passed to the tracker as is.
 */
internal fun BlocknoteActivity.sendBookMarkersEvent(source: String?) {
    TrackerHolder.trackScreen("book_markers", source)
}

/**
 * The null defaults let a caller name only the arguments it has, for example
 * sendDeleteEvent(source = "list").
 */
internal fun BlocknoteActivity.sendDeleteEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("delete", source, target, params)
}

/**
 * Screen-view counterpart for the error state, separate from the click reported by sendRetryEvent.
 */
internal fun BlocknoteActivity.sendErrorEvent(source: String?) {
    TrackerHolder.trackScreen("error", source)
}

internal fun BlocknoteActivity.sendFilterColorEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("filter_color", source, target, params)
}

internal fun BlocknoteActivity.sendFilterTypeEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("filter_type", source, target, params)
}

internal fun BlocknoteActivity.sendMakePrivateEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("make_private", source, target, params)
}

internal fun BlocknoteActivity.sendMakePublicEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("make_public", source, target, params)
}

internal fun BlocknoteActivity.sendMarkerTextEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("marker_text", source, target, params)
}

internal fun BlocknoteActivity.sendNoteEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("note", source, target, params)
}

internal fun BlocknoteActivity.sendQuoteColorEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("quote_color", source, target, params)
}

/**
 * Click on the "retry" control; target and params default to null when only a source is known.
 */
internal fun BlocknoteActivity.sendRetryEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("retry", source, target, params)
}

internal fun BlocknoteActivity.sendSearchEvent(
    source: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("search", source, target, params)
}
