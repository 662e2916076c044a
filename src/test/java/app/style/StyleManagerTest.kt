/*
 * Resolves the reader's dark and sepia themes into style objects and checks the background and
 * element colours each theme supplies. The sepia check also ties the progress selector's default
 * colour to the element colour.
 */
package app.style

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.reader.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StyleManagerTest {

    @Test
    fun readerThemeColoursResolveIntoTheStyle() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()

        val dark = StyleManager.themedStyle(context, R.style.Reader_Dark)
        val sepia = StyleManager.themedStyle(context, R.style.Reader_Sepia)

        assertEquals(Color.BLACK, dark.readerBgColor)
        assertEquals(Color.WHITE, dark.readerElementsColor)
        assertEquals(Color.parseColor("#F5EFDD"), sepia.readerBackground)
        // Compared with the style's own element colour, so this line holds whatever that colour is
        // and checks only that the selector follows it.
        assertEquals(sepia.readerElementsColor, sepia.progressPrimarySelector.defaultColor)
    }
}
