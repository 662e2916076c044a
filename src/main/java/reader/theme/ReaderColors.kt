package reader.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme

/**
 * White background and menu, with element colors taken from the light preset.
 */
val defaultColors = ReaderColors(
    bg = Color.White,
    elements = lightReaderColors.elements,
    elements50 = lightReaderColors.elements50,
    elements5 = lightReaderColors.elements5,
    elements20 = lightReaderColors.elements20,
    menuBg = Color.White
)

/**
 * On the Onyx theme these getters return the background or full element color instead of the
 * tinted variant.
 */
val ReaderColors.elements20OnyxBg: Color
    @Composable get() = when (isOnyxTheme) {
        true -> this.bg
        false -> this.elements20
    }

val ReaderColors.elements5OnyxBg: Color
    @Composable get() = when (isOnyxTheme) {
        true -> this.bg
        false -> this.elements5
    }

val ReaderColors.elements50OnyxBg: Color
    @Composable get() = when (isOnyxTheme) {
        true -> this.bg
        false -> this.elements50
    }

val ReaderColors.elements50Onyx100: Color
    @Composable get() = when (isOnyxTheme) {
        true -> this.elements
        false -> this.elements50
    }

/**
 * Compares by value, so any instance with the same colors as a preset also counts as predefined.
 */
fun ReaderColors.isPredefined() = when (this) {
    lightReaderColors -> true
    softReaderColors -> true
    defaultColors -> true
    else -> false
}
