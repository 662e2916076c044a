/*
 * Composes LanvivanTheme with the dark palette inside a real ComponentActivity and captures, from
 * its content, the dark flag, the current content colour and the current text style. The captured
 * values are then compared with the palette's primary text colour and the typography's base 16
 * regular style.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.LocalTextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LanvivanThemeTest {

    @Test
    fun providesTheGivenPaletteAndTheBaseTextStyle() {
        var dark = false
        var contentColor = Color.Unspecified
        var textStyle: TextStyle? = null
        // The values are written by the content lambda while the activity is set up, and they are
        // read only after this block ends.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                LanvivanTheme(colors = ColorPalettes.getDarkPalette()) {
                    dark = Theme.isDark
                    contentColor = LocalContentColor.current
                    textStyle = LocalTextStyle.current
                }
            }
        }
        assertTrue(dark)
        // The content colour is the given palette's primary text colour.
        assertEquals(ColorPalettes.getDarkPalette().textPrimary, contentColor)
        assertEquals(Typography.getTypography().getTextM16Regular(), textStyle)
    }
}
