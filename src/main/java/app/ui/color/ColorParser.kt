/*
 * Parses a trimmed hex color string, retries with a leading '#' added when it had none, and
 * returns null otherwise.
 */
package app.ui.color

import android.graphics.Color

object ColorParser {
    fun parseHexColor(hexString: String): Int? = runCatching {
        Color.parseColor(hexString.trim())
    }.recoverCatching {
        if (!hexString.trim().startsWith("#")) Color.parseColor("#${hexString.trim()}") else throw it
    }.getOrNull()
}
