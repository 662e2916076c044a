/*
 * Analytics for the note editor: save, quote colour and close clicks go to
 * TrackerHolder.trackClick with a fixed action name and optional screen id, target and params that
 * default to null. The edit-quote screen view goes to trackScreen, and its path has no default, so
 * callers must pass one, even if null.
 */
package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

internal fun EditNoteActivity.sendSaveEvent(
    screenId: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick("save", screenId, target, params)

internal fun EditNoteActivity.sendQuoteColorEvent(
    screenId: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick("quote_color", screenId, target, params)

internal fun EditNoteActivity.sendCloseEvent(
    screenId: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick("close", screenId, target, params)

internal fun EditNoteActivity.sendEditQuoteEvent(path: String?) =
    TrackerHolder.trackScreen("edit_quote", path)
