package app.toast

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Holds the toast's background and the brush that fills its text.
 */
data class ToastColors(
    val background: Color,
    val textBrush: Brush
) {
    /**
     * Wraps one color in a SolidColor, so a single-color toast draws its text the same way as a
     * gradient one.
     */
    constructor(background: Color, textColor: Color) : this(
        background = background,
        textBrush = SolidColor(textColor)
    )
}
