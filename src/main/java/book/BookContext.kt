package book

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.html.HtmlBuilder
import notch.NotchManager

/**
 * The layout inputs a page numeration is computed for. Data class, so instances with equal fields
 * compare equal and share a hash code.
 */
data class BookContext(
    val htmlSettings: HtmlBuilder.HtmlContentSettings,
    val charactersCount: Int,
    val navigationMode: ReaderPreferences.NavigationMode,
    val notchInfo: NotchManager.NotchInfo,
    val width: Int,
    val height: Int,
)
