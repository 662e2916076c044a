package reader.content

import app.book.model.Book
import app.book.model.Impression
import bookstate.BookManager
import com.lanvivan.core.model.ICard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import reader.content.ReaderContentState.ContentLoadState

/**
 * The reader's content as [ReaderContentState] over the open book's holder, [BookManager]: the book, or
 * the serial with its episodes, as the reader's view model loaded it. Library changes go to the holder.
 */
class BookManagerContentState(
    private val bookManager: BookManager,
    scope: CoroutineScope,
) : ReaderContentState {

    private val contentState: StateFlow<ContentLoadState> = bookManager.state
        .map(::toContentLoadState)
        .stateIn(scope, SharingStarted.Eagerly, toContentLoadState(bookManager.state.value))

    override val bookOrSerial: Book
        get() = checkNotNull(bookManager.book) { NOT_LOADED }

    override val currentEpisode: Book
        get() = checkNotNull(bookManager.currentBook) { NOT_LOADED }

    /** The serial, or the book itself when it is not an episode of one. */
    override val serial: Book
        get() = bookOrSerial

    override val episodes: List<Book>
        get() = (bookManager.state.value as? BookManager.State.Serial)?.episodes.orEmpty()

    /** Empty until the content is loaded. */
    override val bookUuid: String
        get() = bookManager.book?.uuid.orEmpty()

    /** The episode being read; empty for a book that is no serial's episode. */
    override val episodeUuid: String
        get() = (bookManager.state.value as? BookManager.State.Serial)?.episode?.uuid.orEmpty()

    override fun observeContentState(): Flow<ContentLoadState> = contentState

    /** The library state of the book or episode being read. */
    override fun observeProgress(): Flow<ICard.State> = bookManager.state
        .mapNotNull { bookManager.currentBook?.card?.state }
        .distinctUntilChanged()

    /** Removes the open book from the library. */
    override fun reset() {
        bookManager.removeBook()
    }

    /** Waits until the reader's view model has loaded the content. */
    override suspend fun loadContent() {
        contentState.filterIsInstance<ContentLoadState.LoadedContentState>().first()
    }

    /** Waits until the book or episode being read is loaded. */
    override suspend fun refreshContent() {
        bookManager.awaitCurrentBook()
    }

    /** Adds the open book to the library; false marks it added automatically on reading. */
    override fun setLoading(isLoading: Boolean) {
        bookManager.addBook(isLoading)
    }

    override fun observeActions(): StateFlow<ContentLoadState> = contentState

    override fun observeEvents(): StateFlow<Impression?> = bookManager.impression

    /** [loading] is the book's privacy, [state] its library state; null keeps the value. */
    override fun changeState(loading: Boolean?, state: ICard.State?) {
        bookManager.updateBook(state = state, isPrivate = loading)
    }

    override suspend fun loadNextEpisode(): Unit? = switchEpisode(1)

    override suspend fun loadPreviousEpisode(): Unit? = switchEpisode(-1)

    /** Opens the serial's episode [step] places from the current one; null when there is none. */
    private fun switchEpisode(step: Int): Unit? {
        val state = bookManager.state.value as? BookManager.State.Serial ?: return null
        val index = state.episodes.indexOfFirst { it.uuid == state.episode.uuid }
        if (index < 0) return null
        val episode = state.episodes.getOrNull(index + step) ?: return null
        bookManager.onSerialLoaded(state.serial, state.episodes, episode)
        return Unit
    }

    private fun toContentLoadState(state: BookManager.State): ContentLoadState = when (state) {
        BookManager.State.Loading -> ContentLoadState.NotLoaded
        is BookManager.State.Single -> ContentLoadState.LoadedBook(state.book)
        is BookManager.State.Serial -> ContentLoadState.LoadedSerial(state.episode, state.serial, state.episodes)
    }

    private companion object {
        const val NOT_LOADED = "The reader's content is not loaded"
    }
}
