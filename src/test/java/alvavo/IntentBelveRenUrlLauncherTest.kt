/*
 * Checks that IntentBelveRenUrlLauncher opens a link with an ACTION_VIEW intent that carries the
 * link as its data. When no activity can handle the link, the failure must be logged at error
 * priority through logException rather than thrown. The fake sink records only logException calls.
 */
package alvavo

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentBelveRenUrlLauncherTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val logged = mutableListOf<Pair<LogPriority, String>>()

    private val logger = object : LogSink {
        override fun isEnabled(priority: LogPriority) = true
        override fun log(priority: LogPriority, tag: String, message: String) = Unit
        override fun logException(priority: LogPriority, tag: String, message: String, throwable: Throwable?) {
            logged += priority to message
        }
    }

    @Test
    fun theLinkOpensInTheAppThatHandlesIt() {
        IntentBelveRenUrlLauncher(context, logger).onMessage("https://plus.example/offer")

        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://plus.example/offer", started.dataString)
        // Opening a link that some activity handles logs nothing.
        assertTrue(logged.isEmpty())
    }

    @Test
    fun aLinkNoAppHandlesIsLoggedNotThrown() {
        // With activity checking on, Robolectric throws when no activity matches the intent; the
        // test expects the launcher to turn that into the logged message.
        shadowOf(context).checkActivities(true)

        IntentBelveRenUrlLauncher(context, logger).onMessage("https://plus.example/offer")

        assertEquals(listOf(LogPriority.ERROR to "No application found to handle the link: https://plus.example/offer"), logged)
    }
}
