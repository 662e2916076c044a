/*
 * Converts alpha fractions to 0–255 integers and turns color strings into packed ARGB ints,
 * returning null instead of throwing when a string cannot be read.
 */
package app.support

import android.graphics.Color
import kotlin.math.roundToInt

fun Float.alphaToInt(): Int {
    // For example 0.5f gives 127.5, which rounds to 128; values outside 0..1 are not clamped.
    return (this * 255).roundToInt()
}

// Accepts #RGB, #ARGB, #RRGGBB and #AARRGGBB; anything else falls back to Color.parseColor.
fun String.parseHexColor(): Int? {
    val hexValue = this.trim()
    if (hexValue.isEmpty() || hexValue[0] != '#') return null
    val argb = when (hexValue.length) {
        // Short forms double each digit, so #abc becomes ffaabbcc with full alpha.
        4 -> {
            val red = hexValue[1]
            val green = hexValue[2]
            val blue = hexValue[3]
            "ff$red$red$green$green$blue$blue"
        }
        5 -> {
            val alpha = hexValue[1]
            val red = hexValue[2]
            val green = hexValue[3]
            val blue = hexValue[4]
            "$alpha$alpha$red$red$green$green$blue$blue"
        }
        7 -> "ff${hexValue.substring(1)}"
        9 -> hexValue.substring(1)
        else -> null
    }
    // toLongOrNull then toInt keeps the low 32 bits, so opaque colors become negative Ints;
    // non-hex digits give null and fall through to Color.parseColor, whose exception is swallowed.
    return argb?.toLongOrNull(16)?.toInt()
        ?: runCatching { Color.parseColor(hexValue) }.getOrNull()
}

// Nine-character values are read as #RRGGBBAA.
fun String.parseColorOrNull(): Int? {
    return runCatching {
        if (this.length == 9) {
            // The last two digits move in front of the rest, so #11223344 becomes #44112233 for
            // Color.parseColor.
            val transformed = this[0].toString() + this.substring(7, 9) + this.substring(1, 7)
            Color.parseColor(transformed)
        } else {
            Color.parseColor(this)
        }
    }.getOrNull()
}
