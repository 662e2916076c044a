/*
 * Exposes the reader's state as flows. The state is either hidden, chapters of a book with a
 * whole-book percent, or episodes of a serial with a per-episode percent.
 */
package app.reader.state

import app.book.model.Book2
import kotlinx.coroutines.flow.StateFlow

interface ReaderStateSource {
    sealed class State2 {
        data object Hidden : State2()

        data class ShownForBook(
            val chapters: List<Any>,
            val currentChapterId: String,
            val currentBookPercent: Int
        ) : State2()

        data class ShownForSerial(
            val episodes: List<Any>,
            val currentEpisodeId: String,
            val currentEpisodePercent: Int
        ) : State2()
    }

    /**
     * Nullable, so a null value is a separate case from Hidden.
     */
    val state: StateFlow<State2?>

    val events: StateFlow<Any?>
    val availability: StateFlow<Any?>

    fun reset()

    fun setBook(book: Book2)

    fun dismiss()

    fun release()
}
