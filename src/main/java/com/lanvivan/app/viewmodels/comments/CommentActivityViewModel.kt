/*
 * Shows one comment passed in saved state under "comment" and keeps it current. The init block
 * listens on the change bus for edited Comment entities and replaces the state when the edited
 * comment has the same uuid as the shown one. Like, report and delete actions call use cases that
 * are created lazily on first use. A like result replaces the state. Like and delete failures are
 * sent as ErrorEvent.
 */
package com.lanvivan.app.viewmodels.comments

import androidx.lifecycle.SavedStateHandle
import changes.EntityChangeBus
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.RxUtils
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Comment
import com.lanvivan.core.model.Commentable
import com.lanvivan.core.model.Likable
import com.lanvivan.core.model.Reportable
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecases.CommentUseCase
import usecases.CreateReportUseCase
import usecases.LikeUseCase
import listeners.CommentActionListener

@HiltViewModel
class CommentActivityViewModel @Inject constructor(
    private val likeUsecase: Lazy<LikeUseCase>,
    private val createReportUsecase: Lazy<CreateReportUseCase>,
    private val commentUsecase: Lazy<CommentUseCase>,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(),
    CommentActionListener {
    /**
     * This is read once when the view model is built. A missing "comment" entry throws
     * IllegalStateException, so the caller must always supply it.
     */
    private val comment: Comment = savedStateHandle.get<Comment>("comment")
        ?: throw IllegalStateException("No comment is specified for CommentActivity intent")

    override fun onCommentAdded(commentable: Commentable, text: String, parent: Comment?) {
    }

    override fun onCommentsCountChanged(commentable: Commentable, count: Int) {
    }

    override fun onCommentUpdated(commentable: Commentable, comment: Comment) {
    }

    init {
        // Keep the shown comment in sync with edits made elsewhere
        RxUtils.addTo(newSubscriptions(this),
            EntityChangeBus.instance
                .observe(Comment::class.java, ChangeType.EDITED, this)
                .subscribe(
                    {
                        // Edits to any other comment are ignored. Only a matching uuid swaps in
                        // the edited copy as the new state.
                        if (it.first.uuid == (currentState() as ViewState).comment?.uuid) updateState<ViewState> {
                            ViewState(it.first)
                        }
                    }
                )
        )
    }

    /**
     * The first state holds the comment from saved state. Later states come from the change bus or
     * from a like result.
     */
    override fun createInitialState() = ViewState(comment)

    override fun reportItem(reportable: Reportable) {
        // onErrorComplete swallows report failures, so no ErrorEvent is ever sent for a report.
        createReportUsecase.get().create(reportable)
            .onErrorComplete()
            .subscribe()
    }

    override fun likeItem(likable: Likable) {
        RxUtils.addTo(compositeDisposable(),
            likeUsecase.get().like(likable).subscribe(
                {
                    // The like result is cast to Comment, so a use case returning any other
                    // Likable type throws ClassCastException here.
                    updateState<ViewState> { ViewState(it as Comment) }
                    onCommentUpdate(it)
                },
                { sendEvent(Event.ErrorEvent(it)) }
            ))
    }

    override fun deleteComment(comment: Comment) {
        // toSingleDefault(true) turns the completion into a single value, so the success branch
        // runs once, after the delete completes.
        commentUsecase.get().delete(comment)
            .toSingleDefault(true)
            .subscribe(
                {
                    sendEvent(Event.ShowCommentDeletedEvent)
                    onCommentEdit(comment)
                },
                { sendEvent(Event.ErrorEvent(it)) }
            )
    }

    /**
     * The comment is nullable, so the uuid check in init compares against a possibly null value.
     */
    data class ViewState(val comment: Comment?) : BaseViewModel.ViewModelState

    sealed class Event : BaseViewModel.ViewModelEvent {
        class ErrorEvent(val throwable: Throwable) : Event()
        data object ShowCommentDeletedEvent : Event()
    }

    companion object
}
