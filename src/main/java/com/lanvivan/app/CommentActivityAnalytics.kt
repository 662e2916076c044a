/*
 * Reports a "comment" screen view to TrackerHolder with the given type.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

internal fun CommentActivity.trackCommentEvent(type: String?) {
    TrackerHolder.trackScreen("comment", type)
}
