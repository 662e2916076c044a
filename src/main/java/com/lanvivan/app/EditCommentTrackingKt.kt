/*
 * Reports edit-comment screen opens and comment save clicks to the shared tracker.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import tracking.AnalyticsParams

fun EditCommentActivity.trackEditCommentOpened(method: String) {
    TrackerHolder.trackScreen("edit_comment", method)
}

/**
 * By default the click is labelled as a comment identified by the activity's commentUuid.
 */
fun EditCommentActivity.trackCommentSaved(category: String = "comment", id: String = commentUuid.toString(), params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("save", category, id, params)
}
