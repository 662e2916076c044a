/*
 * Shows a styled bottom sheet whose content is an EndOfEpisodeView, using the reader's
 * bottom-sheet style and the given overlay alpha. The view's button click is routed to
 * onButtonClick. The enableNotifications flag is passed through unchanged and picks the button
 * label.
 */
package com.lanvivan.reader.book.ui.bottomsheet.serial

import android.content.Context
import app.bottomsheet.StyledMenuBottomSheet
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.bottomsheet.showBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import app.reader.theme.ReaderStyles

object EpisodeEndNotificationsSheet {
    fun show(
        context: Context,
        enableNotifications: Boolean,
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
            EndOfEpisodeView(
                parent.context,
                enableNotifications = enableNotifications
            ).also { endOfEpisodeView ->
                endOfEpisodeView.onButtonClickListener = { onButtonClick() }
            }
        }.setOverlayAlpha(overlayAlpha)
            .showBottomSheet()
    }
}
