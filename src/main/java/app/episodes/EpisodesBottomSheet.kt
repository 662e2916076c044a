/*
 * Opens a themed, expanded bottom sheet that lists episodes under the filter header from
 * EpisodeSheetContent. show sorts the list once by episode position, mapping the flag to a
 * direction the same way the header does, so the first list matches the header's icon. It then
 * wires item creation, binding and clicks. Each row is an EpisodeItemView that carries the given
 * Clock.
 */
package app.episodes

import android.content.Context
import android.view.ViewGroup
import app.book.model.Book
import app.book.model.Book2
import app.bottomsheet2.ThemedBottomSheet
import app.sync.Clock
import com.lanvivan.core.ui.bottomsheet.showSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.getDimensionPixelOffset

object EpisodesBottomSheet {

    fun show(
        context: Context,
        timeProvider: Clock,
        episodes: List<Book>,
        headerTitle: String,
        filtersEnabled: Boolean,
        initialOrderAscending: Boolean,
        episodeClickListener: (Book) -> Unit
    ) {
        // initialOrderAscending true sorts highest position first, so 1, 3, 2 becomes 3, 2, 1;
        // false gives 1, 2, 3. Books without a position go last in the first case and first in the
        // second.
        ThemedBottomSheet.create(
            context = context,
            systemUiTheme = SystemUiTheme.LIGHT_THEME
        )
            .setHeaderFactory(
                EpisodeSheetContent(
                    title = headerTitle,
                    filtersEnabled = filtersEnabled,
                    initiallyAscending = initialOrderAscending
                )
            )
            .setData(if (initialOrderAscending) episodes.sortedWith(DescendingOrderComparator())
            else episodes.sortedWith(AscendingOrderComparator()))
            .setHeaderLayout(
                context.getDimensionPixelOffset(R.dimen.bottom_sheet_titled_message_header_height)
            )
            .setItemLayout(
                context.getDimensionPixelOffset(R.dimen.bottom_sheet_titled_message_item_size)
            )
            .setItemBuilder { parent -> createItem(timeProvider, parent) }
            .setOnItemClick { episode -> onEpisodeClick(episodeClickListener, episode as Book) }
            .setItemBinder { _, item, view -> bindEpisode(view as EpisodeItemView, item as Book) }
            .apply {
                setInteractive(true)
                setExpanded(true)
                show()
            }
    }

    /**
     * Passes the sheet's click on to the caller's lambda; the Book cast in setOnItemClick throws
     * if an item is not a Book.
     */
    private fun onEpisodeClick(
        episodeClickListener: (Book) -> Unit,
        episode: Book
    ) {
        episodeClickListener.invoke(episode)
    }

    private fun bindEpisode(view: EpisodeItemView, episode: Book) {
        // Every item must also be a Book2; any other Book throws ClassCastException here.
        view.bind(episode as Book2)
    }

    /**
     * Called for each row view the sheet creates; the Clock is set on the view before it is ever
     * bound.
     */
    private fun createItem(timeProvider: Clock, parent: ViewGroup): EpisodeItemView {
        return EpisodeItemView(parent.context)
            .apply {
                tag = "AllEpisodesBottomSheetItem"
                this.timeProvider = timeProvider
            }
    }

    /**
     * Uses the same ordering as DescendingComparator in EpisodeSheetContent for the initial sort;
     * null positions go last.
     */
    class DescendingOrderComparator : Comparator<Book> {
        override fun compare(o1: Book, o2: Book): Int {
            val firstEpisodeNumber = o2.episodeInfo?.episodePosition
            val secondEpisodeNumber = o1.episodeInfo?.episodePosition
            return compareValues(firstEpisodeNumber, secondEpisodeNumber)
        }
    }

    class AscendingOrderComparator : Comparator<Book> {
        override fun compare(o1: Book, o2: Book): Int {
            val firstEpisodeNumber = o1.episodeInfo?.episodePosition
            val secondEpisodeNumber = o2.episodeInfo?.episodePosition
            return compareValues(firstEpisodeNumber, secondEpisodeNumber)
        }
    }
}
