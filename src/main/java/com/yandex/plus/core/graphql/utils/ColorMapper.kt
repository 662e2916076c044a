package com.yandex.plus.core.graphql.utils

import android.graphics.Color
import app.graphql.adapters2.ColorFragment
import app.graphql.adapters2.GradientFragment
import app.graphql.adapters2.HexColorFragment
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusGradient
import com.yandex.plus.core.data.common.PlusThemedColor
import kotlin.math.roundToInt

/**
 * Stand-in written from its callers (webview.mapper.ThemedColorMapper): turns the light and dark
 * colours of GraphQL fragments into a PlusThemedColor. A colour that is absent or does not parse
 * gives null for its theme.
 */
class ColorMapper {

    fun fromHexColors(light: String?, dark: String?): PlusThemedColor =
        PlusThemedColor(light = light?.toPlusColor(), dark = dark?.toPlusColor())

    fun fromColorFragments(light: ColorFragment?, dark: ColorFragment?): PlusThemedColor =
        PlusThemedColor(light = light?.toPlusColor(), dark = dark?.toPlusColor())

    /** The fragment wins; the plain colour is used when the fragment is absent or empty. */
    fun fromColorsWithFallback(
        light: ColorFragment?,
        lightFallback: String?,
        dark: ColorFragment?,
        darkFallback: String?,
    ): PlusThemedColor = PlusThemedColor(
        light = light?.toPlusColor() ?: lightFallback?.toPlusColor(),
        dark = dark?.toPlusColor() ?: darkFallback?.toPlusColor(),
    )

    private fun String.toPlusColor(): PlusColor? =
        runCatching { PlusColor.Color(Color.parseColor(if (startsWith("#")) this else "#$this")) }.getOrNull()

    private fun ColorFragment.toPlusColor(): PlusColor? {
        val gradients = runCatching {
            value.mapNotNull { it.onGradientColor?.gradient?.gradientFragment?.toGradient() }
        }.getOrElse { return null }
        if (gradients.isNotEmpty()) return PlusColor.Gradient(gradients)
        val hex = value.firstNotNullOfOrNull { it.onHexColor?.hexColorFragment } ?: return null
        return runCatching { PlusColor.Color(hex.toColorInt()) }.getOrNull()
    }

    private fun GradientFragment.toGradient(): PlusGradient? {
        val colors = colors.map { it.hexColor.hexColorFragment.toColorInt() }
        val locations = this.colors.map { it.location }
        onLinearGradient?.let { return PlusGradient.Linear(colors, locations, it.angle) }
        onRadialGradient?.let {
            return PlusGradient.Radial(
                colors,
                locations,
                relativeRadius = it.relativeRadius.x to it.relativeRadius.y,
                relativeCenter = it.relativeCenter.x to it.relativeCenter.y,
            )
        }
        return null
    }

    /** The hex gives the RGB part and `a` (0..1) the alpha. */
    private fun HexColorFragment.toColorInt(): Int {
        val rgb = Color.parseColor(if (hex.startsWith("#")) hex else "#$hex")
        val alpha = (a.coerceIn(0.0, 1.0) * 255).roundToInt()
        return Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb))
    }
}
