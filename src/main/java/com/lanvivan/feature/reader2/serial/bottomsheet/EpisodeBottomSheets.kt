/*
 * Builds and shows the episode list of a serial as an expanded, interactive bottom sheet. The item
 * binder works out each row's load state and selection flag from selectedUuid and progress.
 * Clicks, dismiss and show are passed on to the caller's callbacks. Once the sheet is shown, the
 * list scrolls to the selected episode.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import android.content.Context
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
import com.lanvivan.core.ui.bottomsheet.ListBottomSheetBuilder
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import app.book.model.Book2
import app.progress.sync.EpisodeLoadState
import app.progress.sync.ReadingProgress
import app.reader.sheet.TitleSheetFactory
import app.reader.theme.ReaderStyles

object EpisodeBottomSheets {

    fun createSheet(
        context: Context,
        episodes: List<Book2>,
        selectedUuid: String? = null,
        progress: Int?,
        systemUiTheme: SystemUiTheme,
        overlayAlpha: Int = 0,
        onEpisodeClick: (Book2) -> Unit,
        onDismiss: () -> Unit,
        onShown: () -> Unit,
    ): BottomSheetDialog {
        return ListBottomSheetBuilder
            .create(context, ReaderStyles.bottomSheetStyle(ReaderPreferences))
            .setHeaderFactory(TitleSheetFactory(StringResources.string.serial_episodes))
            .setData(episodes)
            .setHeaderLayout(
                context.getDimensionPixelOffset(UiResources.dimen.padding_medium)
            )
            .setItemLayout(
                context.getDimensionPixelOffset(UiResources.dimen.padding_medium_mid)
            )
            .setItemBuilder { parent ->
                EpisodeItemView(parent.context)
            }
            .setItemBinder { _, any, view ->
                val item = any as Book2
                // A live progress value overrides the stored state only for the selected episode.
                // Other rows, or the selected row when progress is null, use the stored reading
                // status, or NotStarted if progressV3 is not a ReadingState.
                val state =
                    when {
                        progress != null && item.uuid == selectedUuid ->
                            EpisodeLoadState.InProgress(progress)

                        else ->
                            (item.progressV3 as? ReadingProgress.ReadingState)?.status
                                ?: EpisodeLoadState.NotStarted
                    }

                (view as EpisodeItemView).bind(
                    episode = item,
                    loadState = state,
                    isSelected = item.uuid == selectedUuid,
                )
            }
            .setOnItemClick { onEpisodeClick(it as Book2) }
            .setInteractive(true)
            .setOnDismissAction(onDismiss)
            .setOnShowAction(onShown)
            .setExpanded(true)
            .setOverlayAlpha(overlayAlpha)
            .show {
                // The cast relies on the sheet built here being a BottomSheetMenu. A different
                // type would throw here.
                val menu = this as BottomSheetMenu
                // If selectedUuid is null or matches no episode, indexOfFirst returns -1, and that
                // value is what gets passed to scrollToPosition.
                val position = episodes
                    .indexOfFirst { item ->
                        item.uuid == selectedUuid
                    }

                menu.scrollToPosition(position)
            }
    }
}
