/*
 * Holds a reader marker with its cfi position, text, optional comment and color, and it is
 * Serializable.
 */
package app.marker3

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.model.reader.marker.MarkerStyle
import java.io.Serializable

/**
 * style is computed from comment at construction, so copy() recomputes it. A null comment gives
 * SOLID, and any comment, even an empty one, gives UNDERLINE.
 */
data class Marker(
    val uuid: String,
    val cfi: String,
    val content: String,
    val comment: String?,
    val color: Color = Color.YELLOW,
    val isHidden: Boolean = false,
    val progress: Int? = null,
    val bookIsHidden: Boolean = false,
) : Serializable {
    // Markers with a comment are drawn underlined
    val style: MarkerStyle = if (comment == null) MarkerStyle.SOLID else MarkerStyle.UNDERLINE
}
