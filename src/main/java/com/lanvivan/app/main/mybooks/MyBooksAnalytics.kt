/*
 * Click-analytics helpers for the My Books fragment. Each extension forwards to
 * TrackerHolder.trackClick with its own fixed event name and passes the optional target book, log
 * info and extra parameters through unchanged. The receiver fragment is never used, so the
 * extensions only scope these calls to MyBooksFragment.
 */
package com.lanvivan.app.main.mybooks

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

fun MyBooksFragment.logAddBook(targetBook: String? = null, logInfo: String? = null, extraParams: AnalyticsParams? = null) =
        TrackerHolder.trackClick("add_book", targetBook, logInfo, extraParams)

fun MyBooksFragment.logCreateShelf(targetBook: String? = null, logInfo: String? = null, extraParams: AnalyticsParams? = null) =
        TrackerHolder.trackClick("create_shelf", targetBook, logInfo, extraParams)

fun MyBooksFragment.logReadingNowCoverLongTap(targetBook: String? = null, logInfo: String? = null, extraParams: AnalyticsParams? = null) =
        TrackerHolder.trackClick("reading_now_cover_long_tap", targetBook, logInfo, extraParams)

fun MyBooksFragment.logUpload(targetBook: String? = null, logInfo: String? = null, extraParams: AnalyticsParams? = null) =
        TrackerHolder.trackClick("upload", targetBook, logInfo, extraParams)

/**
 * Despite the track prefix, this records a click event named showcase, not a screen view.
 */
fun MyBooksFragment.trackShowcaseOpened(targetBook: String? = null, logInfo: String? = null, extraParams: AnalyticsParams? = null) =
        TrackerHolder.trackClick("showcase", targetBook, logInfo, extraParams)
