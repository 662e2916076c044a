/*
 * Opens a themed bottom sheet that shows one footnote. The sheet's style follows the reader theme,
 * and the system bars are hidden when the reader is in fullscreen. Its content is a FootnoteView:
 * the close button dismisses the sheet, and the web view is destroyed when the dialog stops.
 * onDismiss is passed to the sheet as its dismiss action.
 */
package com.lanvivan.feature.reader2.footnote.ui

import android.view.View
import android.view.ViewGroup
import android.content.Context
import app.bottomsheet.StyledMenuBottomSheet
import app.platform.DeviceInfo
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Theme
import com.lanvivan.core.ui.bottomsheet.ContentBottomSheet
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.feature.reader2.footnote.FootnoteWebViewClient
import com.lanvivan.core.ui.bottomsheet.BottomSheetDialog

object FootnoteBottomSheet {

    fun createBottomSheet(
        context: Context,
        content: String,
        webViewClient: FootnoteWebViewClient,
        onDismiss: () -> Unit,
    ): BottomSheetDialog {
        val theme = ReaderPreferences.theme
        // The when covers all four Theme values. Only LIGHT is split further, and it picks an
        // Onyx-specific style on Onyx devices.
        val themeId = when (theme) {
            Theme.LIGHT -> if (DeviceInfo.isOnyxDevice) {
                R.style.Reader_BottomSheet_Light_Onyx_Footnote
            }
            else {
                R.style.Reader_BottomSheet_Light_Footnote
            }
            Theme.SEPIA -> R.style.Reader_BottomSheet_Sepia_Footnote
            Theme.DARK -> R.style.Reader_BottomSheet_Dark_Footnote
            Theme.GREY -> R.style.Reader_BottomSheet_Grey_Footnote
        }

        val systemTheme = when (ReaderPreferences.isFullscreenForReader) {
            true -> SystemUiTheme.HIDE
            false -> SystemUiTheme.CURRENT_THEME
        }

        // The sheet supplies the parent and the dialog to the content lambda that builds the view,
        // and the dialog comes back already shown.
        return StyledMenuBottomSheet.create(context, themeId, systemTheme)
            .content { parent, dialog ->
                createFootnoteView(parent, dialog, content, webViewClient)
            }
            .setOnDismissAction(onDismiss)
            .show()
    }

    private fun createFootnoteView(
        parent: ViewGroup,
        dialog: ContentBottomSheet,
        content: String,
        webViewClient: FootnoteWebViewClient,
    ): View {
        return FootnoteView(parent.context, content, webViewClient)
            .apply {
                onCloseClickListener = { dismissDialog(dialog) }
                // Tying destruction to the dialog's stop frees the web view once the sheet is no
                // longer visible.
                dialog.onStopCallback = { destroyWebView() }
            }
    }

    private fun dismissDialog(dialog: ContentBottomSheet) {
        dialog.dismiss()
    }
}
