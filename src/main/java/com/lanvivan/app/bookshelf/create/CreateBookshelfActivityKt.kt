/*
 * Analytics helpers for the shelf screen: each forwards a fixed event name and an optional source
 * to TrackerHolder.
 */
package com.lanvivan.app.bookshelf.create

import app.analytics14.TrackerHolder
import analyticsparams.AnalyticsParams

internal fun CreateBookshelfActivity.trackEditShelf(source: String? = null) = TrackerHolder.trackScreen("edit_shelf", source)

/**
 * Logs the "create_shelf" screen, with an optional source.
 */
internal fun CreateBookshelfActivity.trackCreateShelf(source: String? = null) = TrackerHolder.trackScreen("create_shelf", source)

/**
 * Every argument defaults to null, so callers pass only what they know.
 */
internal fun CreateBookshelfActivity.trackSave(source: String? = null, target: String? = null, params: AnalyticsParams? = null) = TrackerHolder.trackClick("save", source, target, params)
