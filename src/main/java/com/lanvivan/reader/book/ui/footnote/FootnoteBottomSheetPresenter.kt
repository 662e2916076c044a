/*
 * Shows footnote content in a styled bottom sheet whose look follows the reader's saved theme.
 * Each call to show reads the theme, the fullscreen flag and the brightness settings from
 * ReaderPreferences once, builds a FootnoteView inside the sheet and ties the view's close button
 * and web view teardown to the dialog.
 */
package com.lanvivan.reader.book.ui.footnote

import android.content.Context
import app.bottomsheet.StyledMenuBottomSheet
import app.platform.DeviceInfo
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.reader.book.webview.FootnoteWebViewClient
import reader.brightness2.BrightnessController

internal object FootnoteBottomSheetPresenter {

    fun show(context: Context, content: String, webViewClient: FootnoteWebViewClient) {
        val readerPrefs = ReaderPreferences
        val theme = readerPrefs.theme
        val style = when (theme) {
            // Only the light theme has a separate Onyx-device style; each other theme maps to
            // exactly one footnote style.
            ReaderPreferences.Theme.LIGHT ->
                if (DeviceInfo.isOnyxDevice()) R.style.Reader_BottomSheet_Light_Onyx_Footnote
                else R.style.Reader_BottomSheet_Light_Footnote

            ReaderPreferences.Theme.SEPIA -> R.style.Reader_BottomSheet_Sepia_Footnote
            ReaderPreferences.Theme.DARK -> R.style.Reader_BottomSheet_Dark_Footnote
            ReaderPreferences.Theme.GREY -> R.style.Reader_BottomSheet_Grey_Footnote
        }

        // In fullscreen reader mode the system UI is hidden. The overlay alpha is derived from the
        // reader's brightness and auto-brightness values.
        StyledMenuBottomSheet
            .create(
                context,
                style,
                systemUiTheme = if (readerPrefs.isFullscreenForReader) SystemUiTheme.HIDE else SystemUiTheme.CURRENT_THEME
            )
            .content { parent, dialog ->
                FootnoteView(parent.context, content, webViewClient).apply {
                    onCloseClickListener = { dialog.dismiss() }
                    // Destroying the web view when the dialog stops ties the web view's lifetime
                    // to the sheet.
                    dialog.onStopCallback = {
                        this.destroyWebView()
                    }
                }
            }
            .setOverlayAlpha(BrightnessController.alphaFor(readerPrefs.brightness, readerPrefs.autoBrightness))
            .show()
    }

}
