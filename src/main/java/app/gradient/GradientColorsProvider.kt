/*
 * Builds the GradientColors for a hexagon gradient from the use case, the theme and the available
 * width. createColors picks one builder per case, and each builder returns a dark or a light
 * preset. In all three cases the dark presets share colors and ratios and differ only in their
 * points. The light presets do the same, except for one end color. The width only shifts the x
 * coordinate of one point in each preset.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase

object GradientColorsProvider {

    /**
     * The when has no else branch, so every HexagonGradientCase value needs its own branch here.
     * Width is used directly as a number of dp.
     */
    fun createColors(
        isDarkTheme: Boolean,
        useCase: HexagonGradientCase,
        width: Float,
    ): GradientColors = when (useCase) {
        HexagonGradientCase.IBook -> createIBookColors(isDarkTheme, width)
        HexagonGradientCase.BookSnippet -> createBookSnippetColors(isDarkTheme, width)
        HexagonGradientCase.SectionRating -> createSectionRatingColors(isDarkTheme, width)
    }

    /**
     * The dark gradient runs from x -30, past the left edge, to width + 10, for example 310 dp
     * when the width is 300. The light gradient runs the other way, from width + 13 back to x 0.
     */
    private fun createBookSnippetColors(isDarkTheme: Boolean, width: Float): GradientColors {
        return if (isDarkTheme) {
            GradientColors(
                startColor = Color(0x33FF5D5D),
                middleColor = Color(0x33FFB56F),
                endColor = Color(0x66FFDAEA),
                startColorRatio = 0f,
                middleColorRatio = 0.73f,
                endColorRatio = 1f,
                startPoint = Dp(-30f) to Dp(57f),
                endPoint = Dp(width + 10f) to Dp(2f)
            )
        } else {
            GradientColors(
                startColor = Color(0x4D3E3E6E),
                middleColor = Color(0x4D835785),
                endColor = Color(0xFF56292F),
                startColorRatio = 0.08f,
                middleColorRatio = 0.43f,
                endColorRatio = 1f,
                startPoint = Dp(width + 13f) to Dp(95f),
                endPoint = Dp(0f) to Dp(5f)
            )
        }
    }

    /**
     * IBook's light end color has a different leading byte from the light end color of the other
     * two cases. Its points also span the largest y range: 36 to 247 in dark and 20 to 445 in
     * light.
     */
    private fun createIBookColors(isDarkTheme: Boolean, width: Float): GradientColors {
        return if (isDarkTheme) {
            GradientColors(
                startColor = Color(0x33FF5D5D),
                middleColor = Color(0x33FFB56F),
                endColor = Color(0x66FFDAEA),
                startColorRatio = 0f,
                middleColorRatio = 0.73f,
                endColorRatio = 1f,
                startPoint = Dp(-36f) to Dp(247f),
                endPoint = Dp(width + 36f) to Dp(36f)
            )
        } else {
            GradientColors(
                startColor = Color(0x4D3E3E6E),
                middleColor = Color(0x4D835785),
                endColor = Color(0x4D56292F),
                startColorRatio = 0.08f,
                middleColorRatio = 0.43f,
                endColorRatio = 1f,
                startPoint = Dp(width + 6f) to Dp(445f),
                endPoint = Dp(14f) to Dp(20f)
            )
        }
    }

    /**
     * Uses the same colors and ratios as BookSnippet but different points. The width margins are
     * 11 in dark and 13 in light, and the y span is larger in both themes.
     */
    private fun createSectionRatingColors(isDarkTheme: Boolean, width: Float): GradientColors {
        return if (isDarkTheme) {
            GradientColors(
                startColor = Color(0x33FF5D5D),
                middleColor = Color(0x33FFB56F),
                endColor = Color(0x66FFDAEA),
                startColorRatio = 0f,
                middleColorRatio = 0.73f,
                endColorRatio = 1f,
                startPoint = Dp(-30f) to Dp(101f),
                endPoint = Dp(width + 11f) to Dp(0f)
            )
        } else {
            GradientColors(
                startColor = Color(0x4D3E3E6E),
                middleColor = Color(0x4D835785),
                endColor = Color(0xFF56292F),
                startColorRatio = 0.08f,
                middleColorRatio = 0.43f,
                endColorRatio = 1f,
                startPoint = Dp(width + 13f) to Dp(166f),
                endPoint = Dp(0f) to Dp(8f)
            )
        }
    }
}
