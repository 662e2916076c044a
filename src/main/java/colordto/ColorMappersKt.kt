/*
 * Maps color DTOs onto the core color types, and every variant is resolved through parseRgba into
 * a packed ARGB int. Design colors use only their fallback RGBA value, and gradients become a
 * one-entry gradient list. toThemedColor converts the light and dark variants, so a bad string in
 * either one throws.
 */
package colordto

import android.graphics.Color
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.core.data.common.PlusGradient
import com.yandex.plus.core.data.common.PlusThemedColor

private fun ColorDto.Rgba.parseRgba(): Int = runCatching {
    // Whitespace is dropped before the prefix is stripped, so "rgba( 255, 0, 0, 128 )" splits into
    // the parts 255, 0, 0 and 128.
    val parts = rgba
        .replace("""\s""".toRegex(), "")
        .removePrefix("rgba(")
        .removeSuffix(")")
        .split(",")

    require(
        value = parts.size == 4,
        lazyMessage = { "Invalid RGBA format: $rgba" },
    )

    val (red, green, blue, alpha) = parts
    // Color.argb takes alpha first, so the parts above give argb(128, 255, 0, 0). Out-of-range
    // components are clamped rather than rejected, so 300 becomes 255. A part that is not an
    // integer fails toInt, and any failure is rethrown as IllegalArgumentException with the cause
    // attached.
    return@runCatching Color.argb(
        alpha.toInt().coerceIn(0, 255),
        red.toInt().coerceIn(0, 255),
        green.toInt().coerceIn(0, 255),
        blue.toInt().coerceIn(0, 255),
    )
}.getOrElse { throwable -> throw IllegalArgumentException("Couldn't parse RGBA color: $rgba", throwable) }

private fun ColorDto.Rgba.toSolidColor(): PlusColor {
    return PlusColor.Color(parseRgba())
}

private fun ColorDto.LinearGradient2.toLinearGradient(): PlusColor {
    // Colors and locations are mapped from the same stop list, so index i of each list describes
    // the same stop.
    return PlusColor.Gradient(
        listOf(
            PlusGradient.Linear(
                colors = colors.map { it.color.parseRgba() },
                locations = colors.map { it.location },
                angle = angle,
            )
        )
    )
}

private fun ColorDto.RadialGradient2.toRadialGradient(): PlusColor {
    return PlusColor.Gradient(
        listOf(
            PlusGradient.Radial(
                colors = colors.map { it.color.parseRgba() },
                locations = colors.map { it.location },
                relativeRadius = relativeRadius.x to relativeRadius.y,
                relativeCenter = relativeCenter.x to relativeCenter.y,
            )
        )
    )
}

fun ColorDto.toPlusColor(): PlusColor {
    return when (this) {
        is ColorDto.Design -> fallback.toSolidColor()
        is ColorDto.LinearGradient2 -> toLinearGradient()
        is ColorDto.RadialGradient2 -> toRadialGradient()
        is ColorDto.Rgba -> toSolidColor()
    }
}

fun Color2.toThemedColor(): PlusThemedColor {
    return PlusThemedColor(light = light.toPlusColor(), dark = dark.toPlusColor())
}
