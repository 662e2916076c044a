package app.reader.state

import app.book.model.Book2
import kotlinx.coroutines.flow.S_2

interface ReaderStateSource {
    /**
     * Null in state means no state yet, as opposed to Hidden.
     */
    sealed class State2 {
        data object Hidden : State2()

        /**
         * Percent is for the whole book, but for serials it is per episode.
         */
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

    val state: S_2<State2?>

    val events: S_2<Any?>
    val availability: S_2<Any?>

    fun reset()

    fun setBook(book: Book2)

    fun dismiss()

    fun release()
}
