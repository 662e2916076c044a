/*
 * Carries an optional comment list and optional Meta, which holds the total comment count and last
 * comment id.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.CommentModel

class CommentsResult(
    val comments: List<CommentModel>? = null,
    val meta: Meta? = null
) : Result() {
    class Meta(
        val totalCommentsCount: Int,
        val lastCommentId: Int
    )
}
