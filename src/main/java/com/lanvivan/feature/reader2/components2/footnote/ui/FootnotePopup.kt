/*
 * Builds and shows a bottom sheet for one footnote. htmlOf wraps the footnote's HTML into a full
 * page for a FootnoteWebView, and a copy button puts textOf's plain text on the clipboard. The
 * sheet's theme comes from the reader preferences. The caller gets back the dialog, already shown,
 * and hears through onContentCopied after a copy, just before the sheet closes.
 */
package com.lanvivan.feature.reader2.components2.footnote.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.book.model.Book
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.model.Footnote
import com.lanvivan.feature.reader2.utils.dialogThemeRes

/**
 * The footnote the reader tapped, in a bottom sheet over the page: its HTML in a web view, in the
 * book's language, and a button that copies its plain text.
 */
object FootnotePopup {

    fun show(
        context: Context,
        footnote: Footnote,
        book: Book,
        onContentCopied: () -> Unit,
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(context, ReaderPreferences.dialogThemeRes)
        // The views use the dialog's context so they follow the sheet's theme. The transparent
        // background lets the sheet show through the page.
        val webView = FootnoteWebView(dialog.context, null).apply {
            setBackgroundColor(Color.TRANSPARENT)
            loadHtml(htmlOf(footnote, book))
        }
        val copyButton = TextView(dialog.context).apply {
            setText(R.string.footnote_copy)
            // The padding converts 16 dp to pixels and truncates. At a density of 2.0 it is 32 px;
            // at 1.33 it is 21.28, which becomes 21.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // The clipboard is taken from the caller's context, not from the dialog's context.
                copy(context, textOf(footnote))
                onContentCopied()
                dialog.dismiss()
            }
        }
        dialog.setContentView(
            LinearLayout(dialog.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(copyButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            },
        )
        // The web view lives only as long as the sheet.
        dialog.setOnDismissListener { webView.destroy() }
        dialog.show()
        return dialog
    }

    /**
     * The book's language goes into the lang attribute. The viewport meta sets the page to the
     * device width at scale 1.
     */
    internal fun htmlOf(footnote: Footnote, book: Book): String =
        "<html lang=\"${book.language}\"><head><meta charset=\"UTF-8\" />" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" /></head>" +
            "<body>${footnote.content}</body></html>"

    /**
     * Legacy mode separates block elements with newlines, and trim removes the ones at the ends.
     * For example, "<p>Note</p>" is copied as "Note".
     */
    internal fun textOf(footnote: Footnote): String =
        HtmlCompat.fromHtml(footnote.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

    private fun copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is given no label, only the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
