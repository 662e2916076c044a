/*
 * Converts one to one between the view-layer UiColor and the model Color for the five colors both
 * share.
 */
package blocknote.picker

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.feature.reader2.blocknote.impl.color.UiColor

internal fun UiColor.toColor(): Color = when(this){
    UiColor.BLUE -> Color.BLUE
    UiColor.YELLOW -> Color.YELLOW
    UiColor.RED -> Color.RED
    UiColor.GREEN -> Color.GREEN
    UiColor.GREY -> Color.GREY
}

/**
 * Used by setCurrentColor to find a point's index.
 */
internal fun Color.toUiColor(): UiColor = when(this){
    Color.YELLOW -> UiColor.YELLOW
    Color.RED -> UiColor.RED
    Color.BLUE -> UiColor.BLUE
    Color.GREEN -> UiColor.GREEN
    Color.GREY -> UiColor.GREY
}
