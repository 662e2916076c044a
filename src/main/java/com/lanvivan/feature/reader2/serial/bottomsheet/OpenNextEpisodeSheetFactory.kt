/*
 * Builds the bottom sheet that offers to open the next episode and returns the dialog produced by
 * a builder chain that ends in showBottomSheet. The style and system UI mode come from
 * ReaderPreferences in the same way as for the end-of-episode sheet. The body is an
 * OpenNextEpisodeView that shows episodeTitle; onButtonClick is wired to its button and onDismiss
 * to the sheet's dismiss action.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import android.content.Context
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.bottomsheet.showBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import app.bottomsheet.StyledMenuBottomSheet
import app.reader.theme.ReaderStyles

object OpenNextEpisodeSheetFactory {
    fun createSheet(
        context: Context,
        episodeTitle: String,
        onDismiss: () -> Unit,
        onButtonClick: () -> Unit,
    ): BottomSheetDialog {
        val styles = ReaderStyles.bottomSheetStyle(
            ReaderPreferences,
        )
        return StyledMenuBottomSheet.create(
            context = context,
            styles,
            systemUiTheme = if (ReaderPreferences.isFullscreenForReader) {
                SystemUiTheme.HIDE
            } else {
                SystemUiTheme.CURRENT_THEME
            },
        )
            .content { parentView, _ ->
                OpenNextEpisodeView(
                    context = parentView.context,
                    episodeTitle = episodeTitle,
                ).apply {
                    onButtonClickListener = { onButtonClick() }
                }
            }
            .setOnDismissAction(onDismiss)
            .showBottomSheet()
    }
}
