package app.comments

import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.Reportable

/** What a comment's card can ask of the screen that shows it: likes, replies, edits, removal, reports. */
interface CommentActions {
    fun onCommentsCountChanged(commentable: Commentable, count: Int)

    fun likeItem(likable: Likable)

    fun onReplyPosted(commentable: Commentable, text: String, parent: Comment?)

    fun onCommentEdited(commentable: Commentable, comment: Comment)

    fun deleteComment(comment: Comment)

    fun reportComment(reportable: Reportable)
}
