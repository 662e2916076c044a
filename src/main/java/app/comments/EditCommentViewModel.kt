/*
 * Backs a comment editing screen. The Comment stored in saved state under "extra_comment" supplies
 * the initial text, and saveComment sends a copy with new content to CommentUsecase.update.
 * isLoading turns on when the request is subscribed and turns off on either outcome. After that a
 * success or error event is sent, and a saved comment is also passed to notifyEdited.
 */
package app.comments

import androidx.lifecycle.SavedStateHandle
import app.book.model.Comment
import app.social.CommentUsecase
import app.util6.plusAssign
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditCommentViewModel @Inject constructor(
    private val commentUsecase: CommentUsecase,
    savedStateHandle: SavedStateHandle
) : StateViewModel<EditCommentViewModel.ViewState, EditCommentViewModel.EditCommentViewModelEvent>() {

    val comment = savedStateHandle.get<Comment>("extra_comment")
        ?: throw IllegalStateException("No comment is specified for EditCommentActivity intent")

    override fun createInitialState() = ViewState(false, comment.content)

    fun saveComment(newCommentText: String) {
        // copy changes only content and keeps every other field. The comment property itself is
        // never reassigned, so each later save starts again from the originally loaded comment.
        compositeSubscription += commentUsecase.update(comment.copy(content = newCommentText))
            .doOnSubscribe { updateState { copy(isLoading = true) } }
            .subscribe(
                {
                    updateState { copy(isLoading = false) }
                    sendEvent(EditCommentViewModelEvent.SaveSucceededEvent(it))
                    notifyEdited(it)
                },
                {
                    updateState { copy(isLoading = false) }
                    sendEvent(EditCommentViewModelEvent.SaveErrorEvent(it))
                }
            )
    }

    sealed class EditCommentViewModelEvent : UiEvent {
        class SaveSucceededEvent(private val comment: Comment) : EditCommentViewModelEvent()
        class SaveErrorEvent(val error: Throwable) : EditCommentViewModelEvent()
    }

    data class ViewState(
        val isLoading: Boolean,
        val commentText: String
    ) : UiState
}
