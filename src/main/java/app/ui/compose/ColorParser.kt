/*
 * Parses "#RRGGBB" or "#AARRGGBB" hex into an ARGB Int, and gives six-digit input full alpha.
 */
package app.ui.compose

fun parseColor(colorString: String): Int {
    if (colorString[0] == '#') {
        var value = colorString.substring(1).toLong(16)
        // For example, "#FF0000" parses to 0xFF0000, and or-ing in 0xFF000000 gives opaque red,
        // 0xFFFF0000.
        if (colorString.length == 7) {
            value = value or 0x00000000ff000000L
        } else if (colorString.length != 9) {
            throw IllegalArgumentException("Unknown color")
        }
        return value.toInt()
    } else {
        throw IllegalArgumentException("Unknown color")
    }
}
