/*
 * Builds a PlusColor from TV background data. A hex that parses wins as a solid color; otherwise
 * each gradient entry becomes a linear or radial gradient. An entry is dropped if it has an
 * unknown type, lacks radial geometry or has a bad color hex, and the result is null when nothing
 * remains.
 */
package app.offer

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.graphql.adapters2.BackgroundTv
import app.support.parseColorOrNull
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusGradient
import com.yandex.plus.core.graphql.type.BackgroundGradientTvTypeView

class PlusColorMapper {

    private fun toSolidColor(hex: String): PlusColor.Color? {
        return hex.parseColorOrNull()?.let { PlusColor.Color(it.toInt()) }
    }

    private fun toGradient(gradientsTv: List<BackgroundTv.BackgroundGradientsTv?>): PlusColor.Gradient? {
        val gradients = gradientsTv.mapNotNull { gradientTv ->
            gradientTv?.toPlusGradient()
        }
        // Failed entries are dropped one by one, so the result is null only when no entry
        // survives.
        return if (gradients.isEmpty()) null else PlusColor.Gradient(gradients)
    }

    private fun BackgroundTv.BackgroundGradientsTv.toPlusGradient(): PlusGradient? {
        return when (type) {
            BackgroundGradientTvTypeView.linear -> {
                // Offsets come from the location of each non-null color entry, read separately
                // from the parsed colors.
                PlusGradient.Linear(
                    colors = colors.toColorList() ?: return null,
                    offsets = colors.mapNotNull { it?.location },
                    angle = angle
                )
            }

            BackgroundGradientTvTypeView.radial -> {
                val radius = relativeRadius
                val center = relativeCenter

                // A radial entry without both radius and center is dropped.
                if (radius == null || center == null) return null

                PlusGradient.Radial(
                    colors = colors.toColorList() ?: return null,
                    offsets = colors.mapNotNull { it?.location },
                    relativeRadius = radius.radiusX to radius.radiusY,
                    relativeCenter = center.centerX to center.centerY
                )
            }

            else -> null
        }
    }

    // Returns null when any hex value fails to parse.
    private fun List<BackgroundTv.Color2?>.toColorList(): List<Int>? {
        return runCatching {
            mapNotNull { colorTv ->
                colorTv?.let {
                    val colorInt = Color.parseColor(it.hex)
                    // Alpha is a fraction scaled to a byte, so alpha 0.5 gives 127.5, truncated to
                    // 127.
                    val alphaPercent = (it.alpha * 255).toInt() and 0xff
                    ColorUtils.setAlphaComponent(colorInt, alphaPercent)
                }
            }
        }.getOrNull()
    }

    fun toPlusColor(hex: String?, gradientsTv: List<BackgroundTv.BackgroundGradientsTv?>?): PlusColor? {
        // An unparsable hex falls through to the gradients instead of ending with null.
        hex?.let { color -> toSolidColor(color)?.let { return it } }

        // A non-null gradient list decides the result, even when its own result is null.
        gradientsTv?.let { return toGradient(it) }

        return null
    }
}
