/*
 * Opens a themed bottom sheet listing serial episodes under a titled header, set to be expanded
 * and interactive, with one EpisodeItemView per Book. The item binder decides each row's load
 * state and selection, a click on a row hands its Book to episodeClickListener, and once shown the
 * list scrolls to the selected episode.
 */
package com.lanvivan.reader.book.ui.bottomsheet.serial

import android.content.Context
import app.bottomsheet2.ThemedBottomSheet
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.UiResources
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import model.Book
import app.reader.progress.getBottomSheetStyle
import app.progress.sync.EpisodeLoadState
import app.sheet.TitleSheetFactory

object SerialEpisodesSheet {

    fun show(
        context: Context,
        episodes: List<Book>,
        selectedUuid: String?,
        progress: Int?,
        systemUiTheme: SystemUiTheme,
        overlayAlpha: Int,
        episodeClickListener: (episode: Book) -> Unit,
    ) {
        val style = ReaderPreferences.getBottomSheetStyle()
        ThemedBottomSheet.FACTORY
            .create(context, style, systemUiTheme)
            .setHeaderFactory(TitleSheetFactory(StringResources.string.serial_episodes))
            .setData(episodes)
            .setHeaderLayout(getDimensionPixelOffset(context, UiResources.dimen.padding_medium))
            .setItemLayout(getDimensionPixelOffset(context, UiResources.dimen.padding_medium_mid))
            .setItemBuilder { EpisodeItemView(it.context) }
            .setItemBinder { view, data, _ ->
                val episodeProgress: EpisodeLoadState = when {
                    // The selected episode uses the live progress passed in and overrides its
                    // stored status. Other rows, or the selected one when progress is null, use
                    // typedProgress status or NotStarted. Example: selectedUuid "b" with progress
                    // 30 gives row b InProgress(30), while row a keeps its stored status.
                    progress != null && data.uuid == selectedUuid ->
                        EpisodeLoadState.InProgress(progress)
                    else ->
                        data.typedProgress?.status ?: EpisodeLoadState.NotStarted
                }
                view.bind(episode = data, selected = data.uuid == selectedUuid, progress = episodeProgress)
            }
            .setOnItemClick { episodeClickListener(it) }
            .setInteractive(true)
            .setExpanded(true)
            .setOverlayAlpha(overlayAlpha)
            .show { menu ->
                val selectedUuidIndex = episodes.indexOfFirst { episode -> episode.uuid == selectedUuid }
                // indexOfFirst gives -1 when selectedUuid is null or matches no episode, and that
                // value is passed to scrollToPosition unchanged.
                menu.scrollToPosition(selectedUuidIndex)
            }
    }
}
