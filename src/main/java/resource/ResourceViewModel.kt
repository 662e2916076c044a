package resource

import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.Reportable
import app.comments2.CommentActions
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import com.lanvivan.architecture.viewmodel.StateViewModel
import dagger.Lazy
import kotlinx.coroutines.flow.update

/**
 * The common view model of the item screens (quote, post, impression): the item itself with its
 * likes, its comment thread and reports. Subclasses load the item and answer the hooks.
 */
abstract class ResourceViewModel<VS : ResourceViewModel.ResourceState<R>, E : Any, R>(
    private val likeUsecase: Lazy<LikeUsecase>,
    private val commentUsecase: Lazy<CommentUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>,
) : StateViewModel<VS, E>(), CommentActions where R : Likable, R : Commentable {

    /** The state every item screen holds: the item, its load progress and its comments. */
    interface ResourceState<R> {
        val isLoading: Boolean
        val error: Throwable?
        val resource: R?
        val isCommentsLoading: Boolean
        val comments: Comment.List?

        fun <VS : ResourceState<R>> copyState(
            isLoading: Boolean = this.isLoading,
            error: Throwable? = this.error,
            resource: R? = this.resource,
            isCommentsLoading: Boolean = this.isCommentsLoading,
            comments: Comment.List? = this.comments,
        ): VS
    }

    /** The item (not a comment) came back from the like toggle with its new like state. */
    protected abstract fun onLiked(likable: Likable)

    /** The like toggle failed; the likable went back to its state before. */
    protected open fun onLikeError(likable: Likable, throwable: Throwable) = onLikeFailed(likable, throwable)

    protected open fun onLikeFailed(likable: Likable, throwable: Throwable) = onLikeError(throwable)

    protected open fun onLikeError(throwable: Throwable) {}

    /** Sending a comment failed. */
    protected open fun onCommentCreateError(throwable: Throwable) = onCommentError(throwable)

    /** Deleting a comment failed. */
    protected open fun onCommentUpdateError(throwable: Throwable) = onCommentError(throwable)

    protected open fun onCommentError(throwable: Throwable) {}

    /** A comment of the thread was deleted on the server and taken out of the state. */
    protected abstract fun onCommentDeleted()

    /** Runs a coroutine that ends with the view model. */
    protected fun subscribeWith(block: suspend () -> Unit) = launchSafe(block)

    /** Loads the first page of the item's comments, replacing those in state. */
    protected fun loadComments(commentable: Commentable) {
        updateComments(isLoading = true, comments = state.comments)
        compositeSubscription.add(
            commentUsecase.get().loadComments(commentable, 0).subscribe(
                { comments -> updateComments(isLoading = false, comments = comments) },
                { e ->
                    loge("loadComments(): $commentable", e)
                    updateComments(isLoading = false, comments = state.comments)
                }
            )
        )
    }

    override fun loadMoreComments(commentable: Commentable, count: Int) {
        val loaded = state.comments ?: Comment.List()
        updateComments(isLoading = true, comments = loaded)
        compositeSubscription.add(
            commentUsecase.get().loadComments(commentable, loaded.list.size, count).subscribe(
                { page ->
                    updateComments(isLoading = false, comments = (state.comments ?: loaded).addAll(page.list))
                },
                { e ->
                    loge("loadMoreComments(): $commentable", e)
                    updateComments(isLoading = false, comments = state.comments)
                }
            )
        )
    }

    override fun showComments(commentable: Commentable, comment: Comment?) {
        loadComments(commentable)
    }

    override fun replyToComment(commentable: Commentable, text: String, comment: Comment?) {
        sendComment(commentUsecase.get().createComment(commentable, text, comment))
    }

    /** Sends a comment again (one whose sending failed). */
    fun submitComment(commentable: Commentable, comment: Comment) {
        sendComment(commentUsecase.get().send(commentable, comment))
    }

    fun deleteComment(comment: Comment) {
        compositeSubscription.add(
            commentUsecase.get().delete(comment).subscribe(
                {
                    state.comments?.let { updateComments(state.isCommentsLoading, it.remove(comment)) }
                    onCommentDeleted()
                },
                { e -> onCommentUpdateError(e) }
            )
        )
    }

    /** Likes or unlikes the item or one of its comments. */
    fun toggleLike(likable: Likable) {
        compositeDisposable.add(
            likeUsecase.get().toggle2(likable).subscribe(
                { liked ->
                    if (liked is Comment) {
                        state.comments?.let { updateComments(state.isCommentsLoading, it.updateOrAdd(liked)) }
                    } else {
                        onLiked(liked)
                    }
                },
                { e -> onLikeError(likable, e) }
            )
        )
    }

    /** Reports the item or a comment as spam. */
    fun reportResource(reportable: Reportable) {
        compositeDisposable.add(
            createReportUsecase.get().reportSpam(reportable).subscribe(
                { logd("reportResource(): sent") },
                { e -> loge("reportResource(): $reportable", e) }
            )
        )
    }

    private fun sendComment(sending: rx.Observable<Comment>) {
        compositeSubscription.add(
            sending.subscribe(
                { sent -> updateComments(state.isCommentsLoading, (state.comments ?: Comment.List()).updateOrAdd(sent)) },
                { e -> onCommentCreateError(e) }
            )
        )
    }

    private fun updateComments(isLoading: Boolean, comments: Comment.List?) {
        scope.update { it.copyState(isCommentsLoading = isLoading, comments = comments) }
    }
}
