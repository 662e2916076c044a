/*
 * Pairs plaque DisplaySettings with a separate size type for width and height plus an integer
 * gravity; each size type is Fill, Fit or Fix.
 */
package app.widget.display

import com.yandex.plus.core.android.extensions.DimensionValue
import com.yandex.plus.plaquesdk.plaque.api.models.display.DisplaySettings

data class WidgetDisplaySettings(
    val displaySettings: DisplaySettings,
    val widthType: WidgetSizeType,
    val heightType: WidgetSizeType,
    val gravity: Int,
) {

    sealed interface WidgetSizeType {
        data object Fill : WidgetSizeType
        data object Fit : WidgetSizeType
        /**
         * Only Fix carries a size; Fill and Fit are singletons compared by identity.
         */
        data class Fix(val size: DimensionValue) : WidgetSizeType
    }
}
