/*
 * Renders Ds.Theme inside a Robolectric ComponentActivity and, from within its content, reads the
 * colours the theme supplies to the design-system objects, to the Material colour scheme and to
 * the atoms' theme values. The seen helper builds a fresh activity on each call, so the light
 * capture and the dark capture share no composition. A second test checks that the theme sets the
 * window's status-bar icon appearance.
 */
package app.colors

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.yx360.design.BrandTheme
import com.yx360.design.compose.atoms.DsThemeValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DsThemeTest {

    /**
     * One snapshot of what the theme's content saw: the dark flag, the background, the Material
     * onSurface text colour, the atoms' primary text colour and the brand colour set.
     */
    private class Seen(val dark: Boolean, val background: Color, val text: Color, val atomsText: Color, val brand: DsBrandColor)

    private fun seen(dark: Boolean): Seen {
        /**
         * Filled in by the composable lambda, and null until the composition runs.
         */
        var seen: Seen? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Ds.Theme(isDarkTheme = dark, brandTheme = BrandTheme.Messenger) {
                seen = Seen(
                    DsTheme2.isDarkTheme, DsTheme2.color.background, MaterialTheme.colorScheme.onSurface,
                    DsThemeValues.getColor().textPrimary, DsTheme2.brandColor,
                )
            }
        }
        /**
         * Idling the main looper lets queued work, including the composition, run before seen is
         * read with !!.
         */
        shadowOf(Looper.getMainLooper()).idle()
        return seen!!
    }

    @Test
    fun theDarkFlagPicksTheDarkSetsForTheScreensAndTheMaterialTheme() {
        val light = seen(dark = false)
        val dark = seen(dark = true)

        assertEquals(false, light.dark)
        assertEquals(true, dark.dark)
        // The atoms read the same text colour as the Material theme the screens see.
        assertNotEquals(light.background, dark.background)
        assertEquals(light.text, light.atomsText)
        assertEquals(dark.text, dark.atomsText)
        assertNotEquals(light.text, dark.text)
        // The brand's colours come from the brand's own light or dark set.
        assertNotEquals(light.brand, dark.brand)
        // Within one set, the brand's normal surface colour and its pressed surface colour differ.
        assertNotEquals(light.brand.SurfaceBrand, light.brand.SurfaceBrandPressed)
    }

    @Test
    fun theDefaultThemeAppliesTheStatusBarColours() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val bars = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // The flag is forced to false first, so a later true can only come from Ds.Theme.
        bars.isAppearanceLightStatusBars = false
        // No brandTheme is passed, so the theme's default brand is used.
        activity.setContent { Ds.Theme(isDarkTheme = false) {} }
        shadowOf(Looper.getMainLooper()).idle()

        // A light theme's status bar gets dark icons.
        assertTrue(bars.isAppearanceLightStatusBars)
    }
}
