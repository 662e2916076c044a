/*
 * Describes the reader's content, which is either a standalone book or a serial with episodes, and
 * exposes load state, progress, actions and events as flows. ContentLoadState is either NotLoaded
 * or one of two loaded cases. The derived properties on LoadedContentState give callers the book
 * or episode, the book or serial, and the episode list without branching on which case is loaded.
 */
package reader.content

import app.book.model.Book
import com.lanvivan.core.model.ICard
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

public interface ReaderContentState {

    public val bookOrSerial: Book

    public val currentEpisode: Book

    public val serial: Book

    public val episodes: List<Book>

    public fun observeContentState(): Flow<ContentLoadState>

    public fun observeProgress(): Flow<ICard.State>

    public fun reset()

    public suspend fun loadContent()

    public suspend fun refreshContent()

    public fun setLoading(isLoading: Boolean)

    public fun observeActions(): StateFlow<*>

    public fun observeEvents(): StateFlow<*>

    /**
     * Both parameters default to null, so a caller can pass only the loading flag, only the card
     * state, or both.
     */
    public fun changeState(
        loading: Boolean? = null,
        state: ICard.State? = null,
    )

    /**
     * These return Unit?, so an implementation may return null instead of Unit and callers can
     * test the result for null.
     */
    public suspend fun loadNextEpisode(): Unit?
    public suspend fun loadPreviousEpisode(): Unit?

    public val bookUuid: String

    public val episodeUuid: String

    /**
     * Sealed, so a when over it needs three branches to be exhaustive: NotLoaded, LoadedBook and
     * LoadedSerial.
     */
    public sealed interface ContentLoadState {
        public data object NotLoaded : ContentLoadState

        // Loaded state

        public sealed interface LoadedContentState : ContentLoadState {
            // The book itself, or the current episode of a serial
            public val bookOrEpisode: Book
                get() = when (this) {
                    is LoadedBook -> book
                    is LoadedSerial -> currentEpisode
                }

            // The book itself, or the serial
            public val bookOrSerial: Book
                get() = when (this) {
                    is LoadedBook -> book
                    is LoadedSerial -> serial
                }

            // Empty for a book, the episodes for a serial
            public val serialEpisodes: List<Book>
                get() = when (this) {
                    is LoadedBook -> emptyList()
                    is LoadedSerial -> episodes
                }
        }

        public data class LoadedBook(
            public val book: Book
        ) : LoadedContentState

        public data class LoadedSerial(
            public val currentEpisode: Book,
            public val serial: Book,
            public val episodes: List<Book>,
        ) : LoadedContentState
        // end Loaded state
    }


}
