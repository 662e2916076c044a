/*
 * Checks that IntentResolver.startActivitySafely runs its fallback lambda when a VIEW intent for a
 * web link cannot be opened. The test installs no app for the link and sees the outcome only
 * through a captured flag.
 */
package app.platform

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IntentResolverTest {

    @Test
    fun linkNoAppCanOpenGoesToTheFallback() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Set only inside the fallback, so it stays false unless startActivitySafely gave up on
        // the intent.
        var fellBack = false
        IntentResolver.startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/book"))) {
            fellBack = true
        }
        assertTrue(fellBack)
    }
}
