/*
 * Declares actions for loading, replying to and showing comments on a Commentable.
 */
package app.comments2;

import app.book.model.Comment;
import app.book.model.Commentable;

public interface CommentActions {
    void loadMoreComments(Commentable commentable, int count);

    /**
     * Uses a default count of 5 when bit 2 of mask is set. For example, mask 2 gives 5, while mask
     * 0 passes count through. A non-null marker throws instead.
     */
    static void loadMoreComments$default(CommentActions commentActions, Commentable commentable, int count, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadMoreComments");
        }
        commentActions.loadMoreComments(commentable, (mask & 2) != 0 ? 5 : count);
    }

    void replyToComment(Commentable commentable, String text, Comment comment);

    void showComments(Commentable commentable, Comment comment);
}
