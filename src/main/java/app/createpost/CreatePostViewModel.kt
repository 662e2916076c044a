/*
 * Drives the screen for writing a post's annotation, seeding its view state from saved-state
 * extras and, when a bookshelf UUID is given, loading that bookshelf at construction.
 * submitAnnotation picks create or edit from the state's mode. Each path shows the loader and
 * calls the save use case. On success it fills bookshelf, post and book in state from the returned
 * post, then sends a created or updated event. On failure it hides the loader and sends the
 * already-on-bookshelf event for HTTP 422, or a generic error event otherwise.
 */
package app.createpost

import androidx.lifecycle.SavedStateHandle
import app.bookshelf.usecase.GetBookshelvesUsecase
import com.lanvivan.app.CreatePostActivity
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.ViewModelTags
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Bookshelf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import model.Book
import app.book.model.Post
import app.ui.params.getResultKey
import post.SavePostUsecase
import retrofit2.HttpException
import util.addTo

@HiltViewModel
class CreatePostViewModel @Inject constructor(
    private val getBookshelvesUsecase: GetBookshelvesUsecase,
    private val savePostUsecase: SavePostUsecase,
    savedStateHandle: SavedStateHandle
) : StateViewModel<CreatePostViewModel.ViewState, CreatePostViewModel.UiEvent>() {

    /**
     * Mode is the only required extra: without it, error() throws IllegalStateException while the
     * view model is being constructed.
     */
    private val mode = savedStateHandle.get<CreatePostActivity.Mode>("extra_mode")
        ?: error("No mode is specified for CreatePostActivity intent")
    /**
     * The remaining extras are optional and read as null when absent; only the post, bookshelf and
     * book feed the initial state.
     */
    private val post = savedStateHandle.get<Post?>("extra_bookshelf_post")
    private val bookshelf = savedStateHandle.get<Bookshelf?>("extra_bookshelf")
    private val bookshelfUuid = savedStateHandle.get<String>("extra_bookshelf_uuid")
    val extraTitle = savedStateHandle.getResultKey()
    private val resource = savedStateHandle.get<Book?>("extra_resource")

    init {
        // The loaded bookshelf replaces whatever the bookshelf extra put in state, so the UUID
        // extra wins when both are present.
        bookshelfUuid?.let { loadBookshelf(it) }
    }

    private fun createPost(annotation: String) {
        val resource = currentState.postResource
        // Missing input is logged with the view model tag and this method's name, and creation
        // stops without showing the loader.
        if (resource == null) {
            // a missing value is logged instead of thrown
            val message = ViewModelTags.tagOf(this) + "." +
                Throwable().stackTrace.first().methodName + "(): " +
                "createPost(): book == null"
            // The IllegalArgumentException is only handed to the logger, never thrown.
            Logger.e(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
            return
        }
        val bookshelf = currentState.bookshelf
        if (bookshelf == null) {
            val message = ViewModelTags.tagOf(this) + "." +
                Throwable().stackTrace.first().methodName + "(): " +
                "createPost(): bookshelf == null"
            Logger.e(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
            return
        }
        // The loader is shown only after both inputs have passed their checks, so the early
        // returns leave it hidden.
        updateState { copy(showLoaderDialog = true) }
        compositeSubscription.addTo(
            savePostUsecase.create(bookshelf, resource, annotation)
                .subscribe(
                    { post ->
                        updateState {
                            // State is rebuilt from the server's post, so its bookshelf and book
                            // replace the values that were submitted.
                            copy(
                                bookshelf = post.bookshelf,
                                showLoaderDialog = false,
                                post = post,
                                postResource = post.book
                            )
                        }
                        notifyCreated(post)
                        sendEvent(UiEvent.PostCreatedEvent(post))
                    },
                    { throwable ->
                        updateState { copy(showLoaderDialog = false) }
                        // A 422 response becomes the already-on-bookshelf event; any other
                        // failure, including a non-HTTP error, becomes ErrorEvent.
                        sendEvent(if (throwable.isUnprocessableEntity()) {
                            UiEvent.ShowBookAlreadyOnBookshelfEvent
                        } else {
                            UiEvent.ErrorEvent(throwable)
                        })
                    }
                )
        )
    }

    private fun editPost(annotation: String) {
        // Unlike createPost, the loader goes up before the null check, which is why the null path
        // below must hide it again.
        updateState { copy(showLoaderDialog = true) }
        val post = currentState.post
        if (post == null) {
            val message = ViewModelTags.tagOf(this) + "." +
                Throwable().stackTrace.first().methodName + "(): " +
                "post == null"
            Logger.e(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
            updateState { copy(showLoaderDialog = false) }
            return
        }
        compositeSubscription.addTo(
            savePostUsecase.update(post, annotation)
                .subscribe(
                    { post ->
                        updateState {
                            copy(
                                bookshelf = post.bookshelf,
                                showLoaderDialog = false,
                                post = post,
                                postResource = post.book
                            )
                        }
                        notifyEdited(post)
                        sendEvent(UiEvent.PostUpdatedEvent(post))
                    },
                    { throwable ->
                        updateState { copy(showLoaderDialog = false) }
                        sendEvent(
                            when (throwable.isUnprocessableEntity()) {
                                true -> UiEvent.ShowBookAlreadyOnBookshelfEvent
                                false -> UiEvent.ErrorEvent(throwable)
                            }
                        )
                    }
                )
        )
    }

    /**
     * The safe cast yields null for anything that isn't an HttpException, and null == 422 is
     * false. For example, an IOException gives false, while an HttpException with code 422 gives
     * true.
     */
    private fun Throwable.isUnprocessableEntity() =
        (this as? HttpException)?.code() == 422

    private fun loadBookshelf(bookshelfUuid: String) {
        compositeSubscription.addTo(
            getBookshelvesUsecase.getBookshelf2(bookshelfUuid)
                .subscribe(
                    { bookshelf -> updateState { copy(bookshelf = bookshelf) } },
                    { error -> sendEvent(UiEvent.ErrorEvent(error)) }
                )
        )
    }

    /**
     * The dialog starts hidden, and postResource starts from the book extra, which createPost
     * requires to be non-null.
     */
    override fun createInitialState(): ViewState {
        return ViewState(
            mode,
            bookshelf,
            false,
            post,
            resource
        )
    }

    // submit

    fun submitAnnotation(annotation: String) {
        // The mode comes from state, which only createInitialState sets, so it stays the mode from
        // the extra.
        when (currentState.mode) {
            CreatePostActivity.Mode.CREATE -> createPost(annotation)
            CreatePostActivity.Mode.EDIT -> editPost(annotation)
        }
    }

    // updates

    fun setBookshelf(bookshelf: Bookshelf?): Unit? {
        // A null argument returns null and leaves state untouched, so it cannot clear a bookshelf
        // that was already chosen.
        return bookshelf?.let { shelf -> updateState { copy(bookshelf = shelf) } }
    }

    /**
     * View state
     */
    data class ViewState(
        val mode: CreatePostActivity.Mode,
        val bookshelf: Bookshelf?,
        val showLoaderDialog: Boolean,
        val post: Post?,
        val postResource: Book?
    ) : StateViewModel.UiState

    /**
     * View events
     */
    sealed class UiEvent : StateViewModel.UiEvent {

        /**
         * The screen receives the raw throwable, so it decides how to present it.
         */
        class ErrorEvent(val throwable: Throwable) : UiEvent()

        class PostCreatedEvent(private val post: Post) : UiEvent()

        class PostUpdatedEvent(private val post: Post) : UiEvent()

        /**
         * This event has a single shared instance and carries no data.
         */
        data object ShowBookAlreadyOnBookshelfEvent : UiEvent()
    }

    companion object
}
