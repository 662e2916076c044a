/*
 * Color helpers: parse an image's background hex, blend it under a themed base color weighted by
 * the base's alpha, measure brightness, and fall back to a default audiobook background.
 */
package app.ui.color

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import app.book.model.Audiobook
import app.book.model.Image2
import com.lanvivan.core.ui.R as UiResources

/**
 * The alpha of color1 sets its weight against color2, so alpha 255 gives color1's RGB and alpha 0
 * gives color2's. The result is always fully opaque.
 */
fun blendColors(color1: Int, color2: Int): Int {
    val backgroundAlpha = Color.alpha(color1) / 255f
    val imageAlpha = 1 - backgroundAlpha

    return android.graphics.Color.rgb(
        (Color.red(color1) * backgroundAlpha + Color.red(color2) * imageAlpha).toInt(),
        (Color.green(color1) * backgroundAlpha + Color.green(color2) * imageAlpha).toInt(),
        (Color.blue(color1) * backgroundAlpha + Color.blue(color2) * imageAlpha).toInt(),
    )
}

/**
 * Returns null when backgroundColorHex cannot be parsed.
 */
fun Image2.parseColorOrNull(): Int? {
    return runCatching {
        Color.parseColor(backgroundColorHex)
    }.getOrNull()
}

fun Int.luminance(): Double {
    // Weighted RGB brightness, clamped to 0..1
    val r = Color.red(this)
    val g = Color.green(this)
    val b = Color.blue(this)
    return ((r * 0.299 + g * 0.587 + b * 0.114) / 255)
        .coerceIn(0.0, 1.0)
}

fun Context.audioBackgroundColor(audiobook: Audiobook?): Int {
    val backgroundColor = getColor(UiResources.color.dark_80)

    // Uses the default background when the audiobook, its cover or the parsed color is null.
    val audioBackgroundColor = audiobook?.cover?.let { image ->
        image.parseColorOrNull()?.let { parsedColor ->
            blendColors(backgroundColor, parsedColor)
        }
    } ?: getColor(UiResources.color.audio2_default_bg)

    return audioBackgroundColor
}

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)
