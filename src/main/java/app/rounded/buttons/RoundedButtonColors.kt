/*
 * Bundles a button's background brush with its text, icon and loader colors. The primary
 * constructor is internal, so outside callers use the secondary constructors: they wrap a plain
 * Color in a SolidColor, and the contentColor forms reuse one color for text, icon and loader.
 */
package app.rounded.buttons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

data class RoundedButtonColors internal constructor(
    val backgroundBrush: Brush,
    val textColor: Color,
    val iconColor: Color = textColor,
    val loaderColor: Color = textColor,
) {
    /**
     * Icon and loader colors default to textColor, so passing only backgroundColor and textColor
     * gives one content color, the same as the contentColor form.
     */
    constructor(
        backgroundColor: Color,
        textColor: Color,
        iconColor: Color = textColor,
        loaderColor: Color = textColor,
    ) : this(
        SolidColor(backgroundColor),
        textColor,
        iconColor,
        loaderColor
    )

    constructor(
        backgroundBrush: Brush,
        contentColor: Color,
    ) : this(
        backgroundBrush,
        contentColor,
        contentColor,
        contentColor,
    )

    constructor(
        backgroundColor: Color,
        contentColor: Color,
    ) : this(
        SolidColor(backgroundColor),
        contentColor,
        contentColor,
        contentColor,
    )
}
