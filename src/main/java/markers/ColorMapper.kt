package markers

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.feature.reader2.feature.blocknote.color.UiColor

/**
 * Maps a marker color to the notes screen's color (its light colour resource), by name.
 */
@Suppress("DEPRECATION")
object ColorMapper {
    fun map(color: Color): UiColor = when (color) {
        Color.BLUE -> UiColor.BLUE
        Color.YELLOW -> UiColor.YELLOW
        Color.RED -> UiColor.RED
        Color.GREEN -> UiColor.GREEN
        Color.GREY -> UiColor.GREY
    }
}
