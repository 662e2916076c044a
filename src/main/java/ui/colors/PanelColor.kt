package ui.colors

import androidx.annotation.ColorInt
import com.yandex.plus.core.gradient.api.PlusDrawable

/**
 * A panel text colour: a plain colour, or a gradient drawable whose shader paints the text.
 */
sealed class PanelColor {

    data class SolidColor(@ColorInt val color: Int) : PanelColor()

    data class GradientColor(val shaderController: PlusDrawable) : PanelColor()
}
