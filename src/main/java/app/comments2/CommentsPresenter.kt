/*
 * Keeps a paged comment list for a commentable item in UI state and changes it as the comment,
 * like and report use cases report back. Loading older comments merges each fetched page into the
 * current one. Deletion removes the comment at once and puts it back if the call fails. Replies,
 * sent comments and liked comments are merged in with updateOrAdd. At construction it clears the
 * page, asks the subclass to refresh, and follows ChangeBus edit and removal events for comments
 * already shown, while subclasses supply refreshComments and the error and callback hooks.
 */
package app.comments2

import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.Reportable
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import app.notifier.ChangeBus
import app.util6.plusAssign
import app.util6.toIndexOrNull
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.domain.utils.ChangeType
import dagger.Lazy
import kotlinx.coroutines.flow.update

public abstract class CommentsPresenter(
    private val likeUsecase: Lazy<LikeUsecase>,
    private val commentUsecase: Lazy<CommentUsecase>,
    private val createReportUsecase: Lazy<CreateReportUsecase>
) : CommentActions, StateViewModel<CommentsPresenter.CommentsState>() {
    override fun loadMoreComments(commentable: Commentable, from: Int) {
        if (currentState().isEnded) {
            return
        }

        // Setting isEnded to true while the request runs makes any further call return at the
        // guard above, and both callbacks set it back to false.
        _uiState.update { it.copyState(isLoading = true, error = null, isEnded = true) }

        // The cursor is the id of the first loaded comment, or Int.MAX_VALUE when no page is
        // loaded yet.
        subscriptions() += commentUsecase.get().getComments(commentable, currentState().commentsPage?.comments?.firstOrNull()?.commentId ?: Int.MAX_VALUE)
            .subscribe(
                { page ->
                    _uiState.update {
                        // The fetched page is combined with the comments already held, and when no
                        // page is loaded yet, null is passed to addAll.
                        val page2 = page.addAll(it.commentsPage?.comments)

                        it.copyState(
                            isLoading = false,
                            isEnded = false,
                            commentsPage = page2
                        )
                    }
                },
                { error ->
                    _uiState.update {
                        it.copyState(
                            isLoading = false,
                            isEnded = false,
                            error = error
                        )
                    }
                }
            )
    }

    public open fun deleteComment(comment: Comment) {
        _uiState.update {
            // The comment is removed before the server call so the list updates at once, and a
            // page must already be loaded here, since !! throws on null.
            it.copyState(commentsPage = it.commentsPage!!.remove(comment))
        }

        commentUsecase.get().delete2(comment)
            .subscribe({
                onCommentDeleted()

                comment.notifyChangeRemoved()
            }, { error ->
                _uiState.update {
                    // On failure the comment is added back, undoing the removal made above, and
                    // the subclass then shows the error.
                    it.copyState(commentsPage = it.commentsPage!!.add(comment))
                }

                showDeleteError(error)
            })
    }

    override fun replyToComment(commentable: Commentable, text: String, parent: Comment?) {
        commentUsecase.get().createComment(commentable, text, parent)
            .subscribe({ comment ->
                _uiState.update {
                    // A reply that arrives before any page is loaded starts from a new empty list.
                    val commentsPage = it.commentsPage ?: Comment.CommentList()

                    it.copyState(commentsPage = commentsPage.updateOrAdd(comment))
                }

                comment.notifyChangeCreated()
            }, { error ->
                showError(error)
            })
    }

    override fun showComments(commentable: Commentable, comment: Comment) {
        commentUsecase.get().send2(commentable, comment)
            .subscribe({ comment ->
                _uiState.update {
                    it.copyState(commentsPage = it.commentsPage!!.updateOrAdd(comment))
                }

                comment.notifyChangeCreated()
            }, { error ->
                showError(error)
            })
    }

    protected abstract fun showError(error: Throwable)

    protected abstract fun showDeleteError(error: Throwable)

    protected abstract fun showLikeError(likable: Likable, error: Throwable)

    protected abstract fun onCommentDeleted()

    public abstract fun refreshComments()

    public open fun reportComment(reportable: Reportable) {
        // Any error is dropped by onErrorComplete, so a failed report gives no feedback.
        createReportUsecase.get().reportSpam(reportable).onErrorComplete().subscribe()
    }

    public open fun likeComment(likable: Likable) {
        disposables() += likeUsecase.get().toggle2(likable)
            .subscribe(
                { likable ->
                    if (likable is Comment) {
                        _uiState.update {
                            it.copyState(commentsPage = it.commentsPage!!.updateOrAdd(likable))
                        }
                    } else {
                        onLiked(likable)
                    }
                },
                { error ->
                    showLikeError(likable, error)
                }
            )
    }

    protected abstract fun onLiked(likable: Likable)

    init {
        launch {
            // The page is cleared and isEnded reset before refreshComments runs, so a later
            // loadMoreComments is not stopped by the guard.
            _uiState.update { state -> state.copyState(isEnded = false, commentsPage = null) }

            refreshComments()
        }

        // Edit events from ChangeBus replace the shown comment that has the same uuid.
        _subscriptions += ChangeBus.observe(Comment::class.java, ChangeType.EDITED, this).subscribe { (comment) ->
            // Only react to comments that are already on the loaded page
            val index = currentState().commentsPage?.comments?.indexOfFirst { comment.uuid == it.uuid }?.toIndexOrNull()

            if (index != null) {
                _uiState.update { it.copyState(commentsPage = it.commentsPage?.updateOrAdd(comment)) }
            }
        }

        // Removal events drop a comment from the page only when one with the same uuid is shown.
        _subscriptions += ChangeBus.observe(Comment::class.java, ChangeType.REMOVED, this).subscribe { (comment) ->
            val index = currentState().commentsPage?.comments?.indexOfFirst { comment.uuid == it.uuid }?.toIndexOrNull()

            if (index != null) {
                _uiState.update { it.copyState(commentsPage = it.commentsPage!!.remove(comment)) }
            }
        }
    }

    /**
     * copyState defaults every argument to the current value, so callers name only the fields they
     * change, as in copyState(isLoading = false).
     */
    public interface CommentsState : StateViewModel.UiState {
        public val isLoading: Boolean
        public val error: Throwable?
        public val result: Any?
        public val isEnded: Boolean
        public val commentsPage: Comment.CommentList?

        public fun copyState(
            isLoading: Boolean = this.isLoading,
            error: Throwable? = this.error,
            result: Any? = this.result,
            isEnded: Boolean = this.isEnded,
            commentsPage: Comment.CommentList? = this.commentsPage
        ): CommentsState
    }
}
