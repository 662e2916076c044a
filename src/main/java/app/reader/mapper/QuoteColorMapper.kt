/*
 * Converts between the UI quote colors and the stored marker colors, one to one in both
 * directions, so a value mapped one way and back comes out unchanged.
 */
package app.reader.mapper

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.compose.theme.quote.QuoteColor

object QuoteColorMapper {

    fun toMarkerColor(color: QuoteColor): ReaderPreferences.MarkerColor = when (color) {
        QuoteColor.Yellow -> ReaderPreferences.MarkerColor.YELLOW
        QuoteColor.Red -> ReaderPreferences.MarkerColor.RED
        QuoteColor.Blue -> ReaderPreferences.MarkerColor.BLUE
        QuoteColor.Green -> ReaderPreferences.MarkerColor.GREEN
        QuoteColor.Grey -> ReaderPreferences.MarkerColor.GREY
    }

    /**
     * Both mappings are exhaustive when expressions, so adding a color to either type stops
     * compilation until both functions handle it.
     */
    fun toQuoteColor(color: ReaderPreferences.MarkerColor): QuoteColor = when (color) {
        ReaderPreferences.MarkerColor.YELLOW -> QuoteColor.Yellow
        ReaderPreferences.MarkerColor.RED -> QuoteColor.Red
        ReaderPreferences.MarkerColor.BLUE -> QuoteColor.Blue
        ReaderPreferences.MarkerColor.GREEN -> QuoteColor.Green
        ReaderPreferences.MarkerColor.GREY -> QuoteColor.Grey
    }
}
