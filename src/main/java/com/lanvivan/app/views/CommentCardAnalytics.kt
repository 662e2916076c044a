/*
 * Logs clicks on a comment card's author and on its original comment as separate event names; both
 * default to type "comment" and the card's defaultAnalyticsId as a string.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import analyticsparams.AnalyticsParams

internal fun CommentCardView.logCommentAuthor(type: String? = "comment", id: String? = defaultAnalyticsId?.toString(), params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("comment_author", type, id, params)
}

internal fun CommentCardView.logOriginalComment(type: String? = "comment", id: String? = defaultAnalyticsId?.toString(), params: AnalyticsParams? = null) {
    TrackerHolder.trackClick("original_comment", type, id, params)
}
