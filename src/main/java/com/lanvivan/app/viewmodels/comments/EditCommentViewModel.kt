/*
 * Edits the text of one comment passed in saved state under "extra_comment". saveComment sends a
 * copy with the new text to the update use case. It sets isLoading on subscribe and clears it on
 * either outcome. It then emits CommentSavedEvent with the returned comment, or ErrorEvent.
 */
package com.lanvivan.app.viewmodels.comments

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.RxUtils
import com.lanvivan.core.model.Comment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecases.CommentUseCase

@HiltViewModel
class EditCommentViewModel @Inject constructor(
    private val commentUsecase: CommentUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * A missing entry throws at construction. The field never changes, so every save copies from
     * the original comment, not from the previous save.
     */
    val comment = savedStateHandle.get<Comment>("extra_comment")
        ?: throw IllegalStateException("No comment is specified for EditCommentActivity intent")

    fun saveComment(newCommentText: String) {
        RxUtils.addTo(compositeSubscription(),
            commentUsecase.update(comment.copy(text = newCommentText))
                .doOnSubscribe { updateState<ViewState> { copy(isLoading = true) } }
                .subscribe(
                    {
                        // isLoading is cleared in both branches, so a failed save does not leave
                        // the screen in the loading state.
                        updateState<ViewState> { copy(isLoading = false) }
                        sendEvent(Event.CommentSavedEvent(it))
                        // The comment returned by the use case is passed on here, not the local
                        // copy.
                        onCommentUpdate(it)
                    },
                    {
                        updateState<ViewState> { copy(isLoading = false) }
                        sendEvent(Event.ErrorEvent(it))
                    }
                )
        )
    }

    /**
     * The initial state is not loading and shows the original text. saveComment only changes
     * isLoading, never commentText.
     */
    override fun createInitialState() = ViewState(false, comment.text)

    data class ViewState(val isLoading: Boolean, val commentText: String) : BaseViewModel.ViewModelState

    sealed class Event : BaseViewModel.ViewModelEvent {
        class ErrorEvent(val error: Throwable) : Event()
        class CommentSavedEvent(val comment: Comment) : Event()
    }

    companion object
}
