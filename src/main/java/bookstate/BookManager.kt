package bookstate

import app.book.model.Book2
import app.book.model.Impression
import app.usecase2.AddBookUsecase
import app.usecase2.ChangeBookStateUsecase
import app.usecase2.RemoveBookUsecase
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ICard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The book open in the reader and its place in the library. For a serial, [book] is the serial and
 * [currentBook] the episode being read. Library changes go through the use cases; the held book is
 * replaced by what they return.
 */
class BookManager(
    private val scope: CoroutineScope,
    private val addBookUsecase: AddBookUsecase,
    private val removeBookUsecase: RemoveBookUsecase,
    private val changeBookStateUsecase: ChangeBookStateUsecase,
) : books.BookManager {

    sealed interface State {
        data object Loading : State
        data class Single(val book: Book2) : State
        data class Serial(val serial: Book2, val episodes: List<Book2>, val episode: Book2) : State
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutableImpression = MutableStateFlow<Impression?>(null)
    val impression: StateFlow<Impression?> = mutableImpression.asStateFlow()

    /** The book, or the serial when an episode is read; null until loaded. */
    val book: Book2?
        get() = when (val state = mutableState.value) {
            State.Loading -> null
            is State.Single -> state.book
            is State.Serial -> state.serial
        }

    /** The book or episode whose text is open; null until loaded. */
    val currentBook: Book2?
        get() = when (val state = mutableState.value) {
            State.Loading -> null
            is State.Single -> state.book
            is State.Serial -> state.episode
        }

    val serial: Book2?
        get() = (mutableState.value as? State.Serial)?.serial

    override suspend fun awaitCurrentBook(): Book2 = state.mapNotNull { currentBook }.first()

    override suspend fun getCurrentBook(): Book2 = awaitCurrentBook()

    fun onBookLoaded(book: Book2) {
        mutableState.value = State.Single(book)
    }

    fun onSerialLoaded(serial: Book2, episodes: List<Book2>, episode: Book2) {
        mutableState.value = State.Serial(serial, episodes, episode)
    }

    fun onImpressionLoaded(impression: Impression?) {
        mutableImpression.value = impression
    }

    /** Adds the open book to the library; [byUser] false marks it added automatically on reading. */
    fun addBook(byUser: Boolean) {
        val book = currentBook ?: return
        scope.launch {
            runCatching { addBookUsecase.executeSuspend(book, isAutoAdded = !byUser) }
                .onSuccess(::replace)
                .onFailure { Logger.e(TAG, it) { "addBook() failed: ${book.uuid}" } }
        }
    }

    /** Changes the library state and/or privacy of the open book; a null argument keeps its value. */
    fun updateBook(state: ICard.State? = null, isPrivate: Boolean? = null) {
        val book = currentBook ?: return
        scope.launch {
            runCatching {
                changeBookStateUsecase.changeStateSuspend(
                    book,
                    isHidden = isPrivate ?: book.card?.isPrivate ?: false,
                    state = state ?: book.card?.state ?: ICard.State.PENDING,
                )
            }
                .onSuccess(::replace)
                .onFailure { Logger.e(TAG, it) { "updateBook() failed: ${book.uuid}" } }
        }
    }

    fun removeBook() {
        val book = currentBook ?: return
        scope.launch {
            runCatching { removeBookUsecase.removeBookAwait(book) }
                .onSuccess(::replace)
                .onFailure { Logger.e(TAG, it) { "removeBook() failed: ${book.uuid}" } }
        }
    }

    private fun replace(updated: Book2) {
        mutableState.value = when (val state = mutableState.value) {
            State.Loading -> state
            is State.Single -> State.Single(updated)
            is State.Serial -> state.copy(
                episode = updated,
                episodes = state.episodes.map { if (it.uuid == updated.uuid) updated else it },
            )
        }
    }

    private companion object {
        const val TAG = "BookManager"
    }
}
