/*
 * Reports the my_quotes or user_quotes screen. The user id defaults to userIdString as text, or to
 * null when it is absent.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

internal fun QuotesGroupsListActivity.logMyQuotesEvent(userId: String? = userIdString?.toString()) {
    TrackerHolder.trackScreen("my_quotes", userId)
}

internal fun QuotesGroupsListActivity.logUserQuotesEvent(userId: String? = userIdString?.toString()) {
    TrackerHolder.trackScreen("user_quotes", userId)
}
