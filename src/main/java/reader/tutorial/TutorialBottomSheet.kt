/*
 * Shows the reader's tutorial in a themed bottom sheet styled from reader preferences.
 * showTutorial picks the sheet style and how system bars behave, then builds the sheet. Its
 * content is a TutorialImageView whose close callback dismisses that same sheet. The sheet's
 * overlay alpha comes from a brightness controller built from the stored brightness settings.
 */
package reader.tutorial

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.bottomsheet2.ThemedMenuBottomSheet
import app.reader.progress.ReaderStyles
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.bottomsheet.BottomSheetBuilder
import com.lanvivan.core.ui.bottomsheet.ContentBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import reader.brightness2.BrightnessController

object TutorialBottomSheet {
    fun showTutorial(context: Context) {
        val builder = ThemedMenuBottomSheet.FACTORY
        val preferences = ReaderPreferences
        val bottonSheetResources = ReaderStyles.getBottomSheetStyle(preferences)
        // In fullscreen reading the sheet hides the system bars, so opening it does not bring them
        // back; otherwise it follows the current theme.
        val systemUiTheme = if (preferences.isFullscreenForReader) SystemUiTheme.HIDE else SystemUiTheme.CURRENT_THEME

        // The overlay alpha is built from the stored brightness value and the auto-brightness
        // flag, both read from the same preferences.
        BottomSheetBuilder.show(
            builder.create(context, bottonSheetResources, systemUiTheme)
                .content { parent, dialog ->
                    createTutorialView(parent, dialog)
                }
                .setOverlayAlpha(
                    BrightnessController.create(
                        preferences.brightness, preferences.autoBrightness
                    )
                )
        );
    }

    private fun createTutorialView(parent: ViewGroup, dialog: ContentBottomSheet): View {
        val context = parent.context
        val layout = TutorialImageView(context).apply {
            // The lambda captures the sheet that hosts this view, so the close button dismisses
            // exactly this sheet.
            onCloseClickListener = { dismissDialog(dialog) }
        }
        return layout
    }

    private fun dismissDialog(dialog: ContentBottomSheet) {
        dialog.dismiss()
    }
}
