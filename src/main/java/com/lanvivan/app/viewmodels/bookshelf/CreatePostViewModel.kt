/*
 * Drives a screen that creates or edits a bookshelf post from arguments read out of
 * SavedStateHandle. Construction reads mode, post, bookshelf, bookshelf UUID and book, seeds the
 * initial ViewState with them, and fetches the bookshelf when a UUID was passed. submitPost routes
 * by mode to a create or update call on SavePostUsecase. A success replaces bookshelf, post and
 * book in state from the returned post and emits a created or updated event. A failure hides the
 * loader and emits either the already-on-bookshelf event for HTTP 422 or a generic error event.
 */
package com.lanvivan.app.viewmodels.bookshelf

import androidx.lifecycle.SavedStateHandle
import com.lanvivan.app.CreatePostActivity.Mode
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.BaseViewModel.ViewModelEvent
import com.lanvivan.architecture.viewmodel.BaseViewModel.ViewModelState
import com.lanvivan.architecture.viewmodel.ViewModelTags
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.plusAssign
import app.bookshelf.usecase.GetBookshelvesUsecase
import com.lanvivan.core.model.Book2
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Post
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import retrofit2.HttpException
import post.SavePostUsecase
@HiltViewModel
class CreatePostViewModel @Inject constructor(
    private val getBookshelvesUsecase: GetBookshelvesUsecase,
    private val savePostUsecase: SavePostUsecase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<CreatePostViewModel.ViewState, CreatePostViewModel.Event>() {

    companion object;

    /**
     * Changed only through mutateState copies; bookshelf, post and postResource start from the
     * saved-state extras and may be null until a load or save fills them.
     */
    data class ViewState(
        val mode: Mode,
        val bookshelf: Bookshelf?,
        val showLoaderDialog: Boolean,
        val post: Post?,
        val postResource: Book2?,
    ) : ViewModelState

    /**
     * One-shot signals for the screen; ShowBookAlreadyOnBookshelfEvent replaces ShowErrorEvent
     * when a save fails with HTTP 422.
     */
    sealed class Event : ViewModelEvent {
        class ShowErrorEvent(val throwable: Throwable) : Event()

        class PostCreatedEvent(private val post: Post) : Event()

        class PostUpdatedEvent(private val post: Post) : Event()

        data object ShowBookAlreadyOnBookshelfEvent : Event()
    }

    /**
     * Required: a missing mode makes error() throw IllegalStateException while the view model is
     * being constructed.
     */
    private val mode: Mode = savedStateHandle.get<Mode>("extra_mode")
        ?: error("No mode is specified for CreatePostActivity intent")

    private val post: Post? = savedStateHandle.get<Post>("extra_bookshelf_post")

    private val bookshelf: Bookshelf? = savedStateHandle.get<Bookshelf>("extra_bookshelf")

    private val bookshelfUuid: String? = savedStateHandle.get<String>("extra_bookshelf_uuid")

    private val resource: Book2? = savedStateHandle.get<Book2>("extra_resource")

    /**
     * Runs after the property initializers above, so bookshelfUuid is already read; a successful
     * load overwrites any bookshelf passed directly as an extra.
     */
    init {
        bookshelfUuid?.let { loadBookshelf(it) }
    }

    override fun createInitialState(): ViewState {
        return ViewState(mode, bookshelf, false, post, resource)
    }

    /**
     * Does nothing for any mode other than CREATE and EDIT.
     */
    fun submitPost(annotation: String) {
        val state = currentState() as ViewState
        when (state.mode) {
            Mode.CREATE -> createPost(annotation)
            Mode.EDIT -> editPost(annotation)
            else -> {}
        }
    }

    /**
     * Both the book and the bookshelf must be present; if either is null the problem is logged and
     * no request is made.
     */
    private fun createPost(annotation: String) {
        val book = (currentState() as ViewState).postResource ?: run {
            invokeNotNull("createPost(): book == null")
            return
        }

        val bookshelf = (currentState() as ViewState).bookshelf ?: run {
            invokeNotNull("createPost(): bookshelf == null")
            return
        }

        // Set only after both checks pass, so an early return never leaves the loader showing.
        mutateState { copy(showLoaderDialog = true) }

        val subscription = compositeSubscription()
        subscription += savePostUsecase
            .createPost(bookshelf, book, annotation)
            .subscribe(
                { post ->
                    mutateState {
                        // The returned post replaces the local bookshelf and book, so state
                        // reflects what was saved rather than what was submitted.
                        copy(
                            bookshelf = post.bookshelf,
                            showLoaderDialog = false,
                            post = post,
                            postResource = post.resource
                        )
                    }
                    applyCreatedPost(post)
                    emitEvent(Event.PostCreatedEvent(post))
                },
                { error ->
                    mutateState { copy(showLoaderDialog = false) }
                    // A 422 response is read as the book already being on this bookshelf; any
                    // other failure goes out as ShowErrorEvent.
                    if (error.isValidationError()) {
                        emitEvent(Event.ShowBookAlreadyOnBookshelfEvent)
                        return@subscribe
                    }
                    emitEvent(Event.ShowErrorEvent(error))
                }
            )
    }

    private fun editPost(annotation: String) {
        // The loader is shown before the post is checked, and hidden again when state.post is null.
        mutateState { copy(showLoaderDialog = true) }

        // Uses the post held in state, which is the saved-state post or the one returned by an
        // earlier successful save.
        val post = (currentState() as ViewState).post ?: run {
            invokeNotNull("post == null")
            mutateState { copy(showLoaderDialog = false) }
            return
        }

        val subscription = compositeSubscription()
        subscription += savePostUsecase
            .updatePost(post, annotation)
            .subscribe(
                { post ->
                    mutateState {
                        copy(
                            bookshelf = post.bookshelf,
                            showLoaderDialog = false,
                            post = post,
                            postResource = post.resource
                        )
                    }
                    applyEditedPost(post)
                    emitEvent(Event.PostUpdatedEvent(post))
                },
                { error ->
                    mutateState { copy(showLoaderDialog = false) }
                    if (error.isValidationError()) {
                        emitEvent(Event.ShowBookAlreadyOnBookshelfEvent)
                        return@subscribe
                    }
                    emitEvent(Event.ShowErrorEvent(error))
                }
            )
    }

    /**
     * On failure only an error event is emitted; the bookshelf in state keeps its prior value,
     * which may be the extra or null.
     */
    private fun loadBookshelf(bookshelfUuid: String) {
        val subscription = compositeSubscription()
        subscription += getBookshelvesUsecase
            .getBookshelf(bookshelfUuid)
            .subscribe(
                { bookshelf ->
                    mutateState { copy(bookshelf = bookshelf) }
                },
                { error ->
                    emitEvent(Event.ShowErrorEvent(error))
                }
            )
    }

    // Logs a missing required value together with the view model tag and calling method
    private fun invokeNotNull(message: String) {
        // With tag T and a call from createPost, the logged message reads "T.createPost():
        // createPost(): book == null", since createPost's messages already carry the method name.
        val prefix = ViewModelTags.tagOf(this) + "."
        // The method name is read from the frame directly above this one, the direct caller.
        val methodName = Throwable().stackTrace[1].methodName + "(): "
        val exception = IllegalArgumentException(prefix + methodName + message)
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, exception)
    }

    // HTTP 422 is reported when the book is already on the bookshelf
    private fun Throwable.isValidationError(): Boolean {
        // Any throwable that is not a retrofit HttpException returns false, so it is reported as a
        // generic error.
        val httpException = this as? HttpException ?: return false
        return httpException.code() == 422
    }

    /**
     * A null argument leaves state unchanged.
     */
    fun setBookshelf(bookshelf: Bookshelf?) = bookshelf?.let {
        mutateState { copy(bookshelf = bookshelf) }
    }
}
