/*
 * Builds the end-of-episode bottom sheet for the reader and returns the dialog produced by a
 * builder chain that ends in showBottomSheet. The sheet style comes from ReaderStyles applied to
 * ReaderPreferences, and the sheet body is an EndOfEpisodeView. The caller's two lambdas are wired
 * in separately: onButtonClick goes to the view's button listener and onDismiss becomes the
 * sheet's dismiss action.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import android.content.Context
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.bottomsheet.showBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
import app.bottomsheet.StyledMenuBottomSheet
import app.reader.theme.ReaderStyles

object EndOfEpisodeSheetFactory {
    fun createSheet(
        context: Context,
        enableNotifications: Boolean,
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
                EndOfEpisodeView(
                    context = parentView.context,
                    enableNotifications = enableNotifications,
                ).apply {
                    onButtonClickListener = { onButtonClick() }
                }
            }
            .setOnDismissAction(onDismiss)
            .showBottomSheet()
    }
}
