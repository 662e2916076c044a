/*
 * Checks that ThemeSelector falls back to the configuration's theme overlay when nothing is saved.
 * The test then selects a dark overlay and reads it back. Finally it writes an unresolvable style
 * name straight into the "messenger" preferences under "selected_theme_v2" and checks that the
 * selector returns the fallback again.
 */
package app.theme2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.R
import com.yandex.messaging.sdk.MessagingConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeSelectorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Only originServiceId is set, so the fallback seen below comes from the configuration's
     * default overlay.
     */
    private val selector = ThemeSelector(
        context,
        MessagingConfiguration(originServiceId = 1),
    )

    @Test
    fun selectedThemeIsKeptByNameAndFallsBackToTheConfiguredOverlay() {
        // Nothing saved yet: the configuration's overlay.
        assertEquals(R.style.Messaging_ThemeOverlay, selector.selectedThemeStyle)

        selector.selectTheme(R.style.Messaging_ThemeOverlay_Dark)
        assertEquals(R.style.Messaging_ThemeOverlay_Dark, selector.selectedThemeStyle)

        // A saved name that no longer resolves (a renamed style) falls back to the overlay too.
        context.getSharedPreferences("messenger", Context.MODE_PRIVATE).edit()
            .putString("selected_theme_v2", "${context.packageName}:style/Gone").commit()
        assertEquals(R.style.Messaging_ThemeOverlay, selector.selectedThemeStyle)
    }
}
