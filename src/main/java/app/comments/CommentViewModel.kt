/*
 * Keeps the UI state of one comment screen, starting from the Comment stored in saved state under
 * "comment" and updating it when ChangeBus reports an edit to the same comment. Like, delete and
 * report actions each fetch their usecase from a dagger.Lazy. A like replaces the state's comment
 * and passes it to notifyEdited. A delete sends ShowCommentDeletedEvent and calls notifyRemoved. A
 * failed like or delete is sent to the UI as CommentErrorEvent.
 */
package app.comments

import androidx.lifecycle.SavedStateHandle
import app.book.model.Comment
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.Reportable
import app.notifier.ChangeBus
import app.social.CommentUsecase
import app.social.CreateReportUsecase
import app.social.LikeUsecase
import utils.notImplemented
import extensions.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.core.domain.utils.ChangeType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommentViewModel @Inject constructor(
    private val likeUsecase: dagger.Lazy<LikeUsecase>,
    private val createReportUsecase: dagger.Lazy<CreateReportUsecase>,
    private val commentUsecase: dagger.Lazy<CommentUsecase>,
    savedStateHandle: SavedStateHandle
) : StateViewModel<CommentViewModel.ViewState, CommentViewModel.CommentViewModelEvent>(), CommentActions {

    /**
     * The view model cannot exist without a Comment argument; if the key is missing, construction
     * throws IllegalStateException.
     */
    private val comment = savedStateHandle.get<Comment>("comment")
        ?: throw IllegalStateException("No comment is specified for CommentActivity intent")

    init {
        // Receives every EDITED Comment change. Only a change whose uuid equals the displayed
        // comment's uuid replaces the state, so edits to other comments are ignored. A null change
        // is dropped.
        compositeSubscription += ChangeBus.observe(Comment::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                val changedComment = change?.first ?: return@subscribe
                if (changedComment.uuid == state.comment?.uuid) {
                    updateState { copy(comment = changedComment) }
                }
            }
    }

    override fun createInitialState() = ViewState(comment)

    override fun onCommentsCountChanged(commentable: Commentable, count: Int) {
        notImplemented()
    }

    override fun likeItem(likable: Likable) {
        // The Lazy is resolved on the first like. The item emitted by toggle2 is cast to Comment
        // before it replaces the state, then passed to notifyEdited.
        disposables += likeUsecase.get().toggle2(likable)
            .subscribe(
                {
                    updateState { copy(comment = it as Comment) }
                    notifyEdited(it)
                },
                { sendEvent(CommentViewModelEvent.CommentErrorEvent(it)) }
            )
    }

    override fun onReplyPosted(commentable: Commentable, text: String, parent: Comment?) {
        notImplemented()
    }

    override fun onCommentEdited(commentable: Commentable, comment: Comment) {
        notImplemented()
    }

    override fun deleteComment(comment: Comment) {
        // delete completes without a value. toSingleDefault(true) turns that completion into a
        // success emission so the success callback can run.
        commentUsecase.get().delete(comment)
            .toSingleDefault(true)
            .subscribe(
                {
                    sendEvent(CommentViewModelEvent.ShowCommentDeletedEvent)
                    notifyRemoved(comment)
                },
                { sendEvent(CommentViewModelEvent.CommentErrorEvent(it)) }
            )
    }

    override fun reportComment(reportable: Reportable) {
        // Reporting runs fire-and-forget: onErrorComplete swallows any failure, and no event
        // reaches the UI either way.
        createReportUsecase.get().reportSpam(reportable)
            .onErrorComplete()
            .subscribe()
    }

    data class ViewState(val comment: Comment?) : UiState

    sealed class CommentViewModelEvent : UiEvent {
        class CommentErrorEvent(val throwable: Throwable) : CommentViewModelEvent()
        data object ShowCommentDeletedEvent : CommentViewModelEvent()
    }
}
