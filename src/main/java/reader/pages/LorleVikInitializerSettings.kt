/*
 * Immutable holder for the HTML settings, characters per block, navigation mode, notch info, and
 * page width and height; two instances are equal when all six values match.
 */
package reader.pages

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.webview.html.HtmlBuilder
import notch.NotchManager

internal data class LorleVikInitializerSettings(
    val basicHtmlSettings: HtmlBuilder.HtmlContentSettings,
    val charactersInBlock: Int,
    val navigationMode: ReaderPreferences.NavigationMode,
    val notchInfo: NotchManager.NotchInfo,
    val pageWidth: Int,
    val pageHeight: Int,
)
