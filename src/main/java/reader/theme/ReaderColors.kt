/*
 * Declares the reader palettes and Compose-aware accessors that swap translucent element slots
 * when the Onyx theme is active. On Onyx, the 20, 5 and 50 slots collapse to the background, while
 * elements50Onyx100 uses full-strength elements. isPredefined compares by data-class equality.
 */
package reader.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme

/**
 * The four fixed reader palettes (white, soft, black, dark); each is built once.
 */
val lightReaderColors = ReaderColors(
    bg = Color(0xFFFFFFFF),
    elements20 = Color(0x332D2D2D),
    elements50 = Color(0x7F2D2D2D),
    elements5 = Color(0x0C2D2D2D),
    elements = Color(0xFF2D2D2D),
    menuBg = Color(0xFFEAEAEA),
)

/**
 * The alpha byte matches each slot name: 0x33 is 51/255 ≈ 20%, 0x7F is 127/255 ≈ 50%, 0x0C is
 * 12/255 ≈ 5%, the same in all four palettes.
 */
val softReaderColors = ReaderColors(
    bg = Color(0xFFFAF4E1),
    elements20 = Color(0x335A391E),
    elements50 = Color(0x7F5A391E),
    elements5 = Color(0x0C5A391E),
    elements = Color(0xFF5A391E),
    menuBg = Color(0xFFE2DCC5),
)

val blackReaderColors = ReaderColors(
    bg = Color(0xFF000000),
    elements20 = Color(0x33C2C2C2),
    elements50 = Color(0x7FC2C2C2),
    elements5 = Color(0x0CC2C2C2),
    elements = Color(0xFFC2C2C2),
    menuBg = Color(0xFF222222),
)

val darkReaderColors = ReaderColors(
    bg = Color(0xFF4A4A4A),
    elements20 = Color(0x33E3E3E3),
    elements50 = Color(0x7FE3E3E3),
    elements5 = Color(0x0CE3E3E3),
    elements = Color(0xFFE3E3E3),
    menuBg = Color(0xFF353536),
)

/**
 * White background and menu with the light palette's element colors; ReaderTheme maps this palette
 * to the onyx app palette.
 */
val defaultColors = ReaderColors(
    bg = Color.White,
    elements = lightReaderColors.elements,
    elements50 = lightReaderColors.elements50,
    elements5 = lightReaderColors.elements5,
    elements20 = lightReaderColors.elements20,
    menuBg = Color.White
)

val ReaderColors.elements20OnyxBg: Color
    @Composable get() = when (isOnyxTheme()) {
        true -> this.bg
        false -> this.elements20
    }

val ReaderColors.elements5OnyxBg: Color
    @Composable get() = when (isOnyxTheme()) {
        true -> this.bg
        false -> this.elements5
    }

val ReaderColors.elements50OnyxBg: Color
    @Composable get() = when (isOnyxTheme()) {
        true -> this.bg
        false -> this.elements50
    }

val ReaderColors.elements50Onyx100: Color
    @Composable get() = when (isOnyxTheme()) {
        true -> this.elements
        false -> this.elements50
    }

/**
 * Equality is by value, so a custom palette with identical colors also counts. Black and dark
 * palettes return false.
 */
fun ReaderColors.isPredefined() = when (this) {
    lightReaderColors -> true
    softReaderColors -> true
    defaultColors -> true
    else -> false
}
