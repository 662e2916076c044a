/*
 * Checks context.getNavigationMode against the secure setting "navigation_mode". With nothing
 * written it reports ThreeButtons, the value 2 maps to Gesture, and a value with no matching case
 * maps to Unknown.
 */
package app.ui.compose

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.yx360.design.compose.atoms.utils.AndroidNavigationMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NavigationModeTest {

    @Test
    fun systemNavigationModeMapsToItsCaseAndOddValuesToUnknown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // No value has been written to the setting yet in this test.
        assertEquals(AndroidNavigationMode.ThreeButtons, context.getNavigationMode())
        Settings.Secure.putInt(context.contentResolver, "navigation_mode", 2)
        assertEquals(AndroidNavigationMode.Gesture, context.getNavigationMode())
        // 7 matches no known mode, so the result is Unknown rather than an error.
        Settings.Secure.putInt(context.contentResolver, "navigation_mode", 7)
        assertEquals(AndroidNavigationMode.Unknown, context.getNavigationMode())
    }
}
