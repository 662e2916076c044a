package com.lanvivan.app.views

import app.analytics14.TrackerHolder

/**
 * The comment footer's clicks, reported as click events: the reply button, a like and a like
 * taken back (the same event names as the card footer's).
 */
internal fun CommentCardFooterView.replyButtonClicked() = TrackerHolder.trackClick("reply", null, null, null)

internal fun CommentCardFooterView.buttonLikeClicked() = TrackerHolder.trackClick("like", null, null, null)

internal fun CommentCardFooterView.buttonLikeCancelClicked() = TrackerHolder.trackClick("unlike", null, null, null)
