package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Stateless singleton. Each getter builds a new Brush on every call, so a caller that needs a
 * stable Brush across recompositions has to remember it itself.
 */
object Gradients {

    // The brush colors follow the current theme palette, one stop per palette colour.
    val plusGlyph: Brush
        @Composable @ReadOnlyComposable get() = Theme.colors.let {
            Brush.horizontalGradient(listOf(it.glyphGradient1, it.glyphGradient2, it.glyphGradient3))
        }

    // Unlike the other gradients, this one ignores the theme palette and uses fixed colors.
    val plusGlyphGreyReaderTheme: Brush
        @Composable @ReadOnlyComposable get() = Brush.horizontalGradient(
            listOf(Color(0xFFFF5C4D), Color(0xFFFF8CC1), Color(0xFFAB8EFF))
        )

    // The four stops come from the palette in order 1 to 4.
    val plusPrimary: Brush
        @Composable @ReadOnlyComposable get() = Theme.colors.let {
            Brush.horizontalGradient(listOf(it.plusPrimary1, it.plusPrimary2, it.plusPrimary3, it.plusPrimary4))
        }

    @JvmName("plusPrimaryCall")
    @Composable
    @ReadOnlyComposable
    fun getPlusPrimary(): Brush = plusPrimary
}
