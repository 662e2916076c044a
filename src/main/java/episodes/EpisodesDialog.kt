package episodes

import android.content.Context
import app.book.model.Book2
import app.episodes.EpisodesBottomSheet
import app.sync.Clock

/** The serial's episodes sheet, built once as [EpisodesBottomSheet]; its items are the serial's text episodes. */
object EpisodesDialog {
    fun show(
        context: Context,
        timeProvider: Clock,
        episodes: List<Book2>,
        headerTitle: String,
        filtersEnabled: Boolean,
        initialOrderAscending: Boolean,
        onEpisodeClick: (Book2) -> Unit,
    ) = EpisodesBottomSheet.show(context, timeProvider, episodes, headerTitle, filtersEnabled, initialOrderAscending) {
        (it as? Book2)?.let(onEpisodeClick)
    }
}
