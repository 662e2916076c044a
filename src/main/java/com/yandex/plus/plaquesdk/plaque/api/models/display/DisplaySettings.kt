/*
 * Bundles a widget's padding and background settings; Default pairs all-zero dp paddings with the
 * transparent, square-cornered background default from MicroWidgetBackgroundSettings.
 */
package com.yandex.plus.plaquesdk.plaque.api.models.display

import com.yandex.plus.core.android.extensions.DimensionValue

data class DisplaySettings(
    val paddingsSettings: PaddingsSettings,
    val backgroundSettings: MicroWidgetBackgroundSettings,
) {

    /**
     * Each side defaults to zero dp, so PaddingsSettings() means no padding at all.
     */
    data class PaddingsSettings(
        val left: DimensionValue = DimensionValue.Dp(0),
        val top: DimensionValue = DimensionValue.Dp(0),
        val right: DimensionValue = DimensionValue.Dp(0),
        val bottom: DimensionValue = DimensionValue.Dp(0),
    )

    companion object {
        val Default = DisplaySettings(
            paddingsSettings = PaddingsSettings(),
            backgroundSettings = MicroWidgetBackgroundSettings.Default,
        )
    }
}
