/*
 * Bundles font size, spacing and typeface, which default to -1, -1 and null.
 */
package app.translation

import android.graphics.Typeface

data class TypographicPreferences(
    val fontSize: Int = -1,
    val fontSpacing: Float = -1f,
    val typeface: Typeface? = null
)
