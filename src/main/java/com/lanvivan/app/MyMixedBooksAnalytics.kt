/*
 * Analytics helpers for the mixed books list. One reports the my_books_list screen with the user
 * id. Three report clicks on grid view, list view and filters, and each forwards its optional
 * target, extra and params, which all default to null.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import tracking.AnalyticsParams

internal fun MyMixedBooksListActivity.logMyBooksListEvent(userId: String?) {
    TrackerHolder.trackScreen("my_books_list", userId)
}

internal fun MyMixedBooksListActivity.logGridViewEvent(
    target: String? = null,
    extra: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("grid_view", target, extra, params)
}

internal fun MyMixedBooksListActivity.logListViewEvent(
    target: String? = null,
    extra: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("list_view", target, extra, params)
}

internal fun MyMixedBooksListActivity.logFiltersEvent(
    target: String? = null,
    extra: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("filters", target, extra, params)
}
