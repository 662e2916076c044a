/*
 * Supplies the episode sheet's header and keeps its filter and order state. createHeader takes a
 * snapshot of the Book items in the dialog's data and builds an EpisodeFilterView. On every header
 * event it rebuilds data from that snapshot through sortEpisodes. Filter and order live in local
 * variables captured by the listener, so they last as long as that header instance.
 */
package app.episodes

import android.view.View
import android.view.ViewGroup
import app.book.model.Book
import app.progress.sync.ReadingProgress
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu

internal class EpisodeSheetContent(
    val title: String,
    private val filtersEnabled: Boolean,
    private val initiallyAscending: Boolean,
) : BottomSheetDialog.HeaderFactory {

    /**
     * The cast requires the dialog to be a BottomSheetMenu; any other dialog throws
     * ClassCastException.
     */
    override fun createHeader(parent: ViewGroup, dialog: BottomSheetDialog): View =
        with(dialog as BottomSheetMenu) {
            // The snapshot is taken once, so each filter starts from the full list, and switching
            // back to "all" restores finished episodes. Items that are not Book are dropped here.
            val allEpisodes = data.filterIsInstance<Book>()
            var ascending = initiallyAscending
            var inReading = false
            return EpisodeFilterView(parent.context).apply {
                bind(title, filtersEnabled, initiallyAscending)
                headerClickListener = object : HeaderClickListener {
                    override fun onFilterAll() {
                        inReading = false
                        data = allEpisodes.sortEpisodes(inReading, ascending)
                    }

                    override fun onFilterNotRead() {
                        inReading = true
                        data = allEpisodes.sortEpisodes(inReading, ascending)
                    }

                    // Rebinds so that the arrow icon follows the new order, then resorts the list
                    // while keeping the current filter.
                    override fun onChangeOrder() {
                        ascending = !ascending
                        bind(title, filtersEnabled, ascending)
                        data = allEpisodes.sortEpisodes(inReading, ascending)
                    }
                }
            }
        }

    /**
     * Maps the filter and order flags to a list. For positions 1, 2, 3, ascending true gives 3, 2,
     * 1 and ascending false gives 1, 2, 3. With the unread flag, books whose progress is Finished
     * are removed before sorting.
     */
    private fun List<Book>.sortEpisodes(
        inReadingState: Boolean,
        ascending: Boolean
    ) = when {
        inReadingState && !ascending -> filter { book -> book.typedProgress !is ReadingProgress.ReadingState.Finished }
            .sortedWith(UnreadAscendingComparator())

        inReadingState && ascending -> filter { book -> book.typedProgress !is ReadingProgress.ReadingState.Finished }
            .sortedWith(UnreadDescendingComparator())

        !inReadingState && ascending -> sortedWith(DescendingComparator())

        else -> sortedWith(AscendingComparator())
    }


    /**
     * compareValues puts null before any number, so books without episodeInfo or position come
     * first here and last in the reversed comparators below.
     */
    class UnreadAscendingComparator : Comparator<Book> {
        override fun compare(o1: Book, o2: Book): Int {
            val firstEpisodeNumber = o1.episodeInfo?.episodePosition
            val secondEpisodeNumber = o2.episodeInfo?.episodePosition
            return compareValues(firstEpisodeNumber, secondEpisodeNumber)
        }
    }

    class AscendingComparator : Comparator<Book> {
        override fun compare(o1: Book, o2: Book): Int {
            val firstEpisodeNumber = o1.episodeInfo?.episodePosition
            val secondEpisodeNumber = o2.episodeInfo?.episodePosition
            return compareValues(firstEpisodeNumber, secondEpisodeNumber)
        }
    }

    class UnreadDescendingComparator : Comparator<Book> {
        override fun compare(o1: Book, o2: Book): Int {
            val firstEpisodeNumber = o2.episodeInfo?.episodePosition
            val secondEpisodeNumber = o1.episodeInfo?.episodePosition
            return compareValues(firstEpisodeNumber, secondEpisodeNumber)
        }
    }

    class DescendingComparator : Comparator<Book> {
        override fun compare(o1: Book, o2: Book): Int {
            val firstEpisodeNumber = o2.episodeInfo?.episodePosition
            val secondEpisodeNumber = o1.episodeInfo?.episodePosition
            return compareValues(firstEpisodeNumber, secondEpisodeNumber)
        }
    }
}
