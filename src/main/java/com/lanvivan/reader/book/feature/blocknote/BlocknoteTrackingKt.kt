/*
 * Extension functions on BlocknoteActivity report analytics events through TrackerHolder, each
 * with one fixed event name. trackBookMarkers and trackError log a screen with an optional id. The
 * rest log a click and pass target, context and params through unchanged; all three default to
 * null, so callers give only what they have. The receiver is never read, so it only limits where
 * these functions can be called.
 */
package com.lanvivan.reader.book.feature.blocknote

import app.analytics14.TrackerHolder
import params.AnalyticsParams

/**
 * Passes the id straight through, and it may be null.
 */
internal fun BlocknoteActivity.trackBookMarkers(id: String?) {
    TrackerHolder.trackScreen("book_markers", id)
}

internal fun BlocknoteActivity.trackDelete(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("delete", target, context, params)
}

internal fun BlocknoteActivity.trackError(id: String?) {
    TrackerHolder.trackScreen("error", id)
}

internal fun BlocknoteActivity.trackFilterColor(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("filter_color", target, context, params)
}

internal fun BlocknoteActivity.trackFilterType(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("filter_type", target, context, params)
}

/**
 * Making a marker private and making it public send separate event names, so the direction of the
 * change is carried by the name alone.
 */
internal fun BlocknoteActivity.trackMakePrivate(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("make_private", target, context, params)
}

internal fun BlocknoteActivity.trackMakePublic(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("make_public", target, context, params)
}

internal fun BlocknoteActivity.trackMarkerText(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("marker_text", target, context, params)
}

internal fun BlocknoteActivity.trackNote(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("note", target, context, params)
}

internal fun BlocknoteActivity.trackQuoteColor(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("quote_color", target, context, params)
}

internal fun BlocknoteActivity.trackRetry(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("retry", target, context, params)
}

/**
 * Search clicks take the same trackClick path as the other clicks, with no search-specific data
 * added here.
 */
internal fun BlocknoteActivity.trackSearch(
    target: String? = null,
    context: String? = null,
    params: AnalyticsParams? = null,
) {
    TrackerHolder.trackClick("search", target, context, params)
}
