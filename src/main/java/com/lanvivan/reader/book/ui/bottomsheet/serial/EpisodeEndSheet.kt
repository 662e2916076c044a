/*
 * Shows a styled bottom sheet whose content is an OpenNextEpisodeView built from episodeTitle,
 * with the reader's bottom-sheet style and the given overlay alpha. The view's button click
 * invokes onButtonClick. The flow matches the notifications sheet and differs only in the content
 * view.
 */
package com.lanvivan.reader.book.ui.bottomsheet.serial

import android.content.Context
import app.bottomsheet.StyledMenuBottomSheet
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.bottomsheet.showBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import app.reader.theme.ReaderStyles

object EpisodeEndSheet {
    fun show(
        context: Context,
        episodeTitle: String,
        overlayAlpha: Int,
        onButtonClick: () -> Unit
    ) {
        StyledMenuBottomSheet.create(
            context = context,
            ReaderStyles.bottomSheetStyle(ReaderPreferences),
            systemUiTheme = if (ReaderPreferences.isFullscreenForReader) {
                SystemUiTheme.HIDE
            } else {
                SystemUiTheme.CURRENT_THEME
            }
        ).content { parent, _ ->
            OpenNextEpisodeView(
                parent.context,
                episodeTitle = episodeTitle
            ).also { openNextEpisodeView ->
                openNextEpisodeView.onButtonClickListener = { onButtonClick() }
            }
        }.setOverlayAlpha(overlayAlpha)
            .showBottomSheet()
    }
}
