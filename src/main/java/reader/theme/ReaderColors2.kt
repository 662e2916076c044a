/*
 * Holds one reader palette; as a data class, palettes compare by their six colors.
 */
package reader.theme

import androidx.compose.ui.graphics.Color

data class ReaderColors(
    val bg: Color,
    val elements20: Color,
    val elements50: Color,
    val elements5: Color,
    val elements: Color,
    val menuBg: Color,
)
