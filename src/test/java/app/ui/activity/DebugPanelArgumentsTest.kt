/*
 * Round-trips a NavigationSource through DebugPanelArguments.toBundle and the bundle constructor.
 * The tests check that a host source comes back equal, with the app's package as host name, and
 * that an intent source keeps its service and click ids while the unset visit id stays null.
 */
package app.ui.activity

import analytics.NavigationSource
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DebugPanelArgumentsTest {

    @Test
    fun hostSourceSurvivesTheBundleRoundTrip() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The host source is resolved from the context, and its hostName is expected to be the
        // package name.
        val source = NavigationSource.resolveHost(context, "chat/open")

        val restored = DebugPanelArguments(DebugPanelArguments(source).toBundle()).source

        assertEquals(source, restored)
        assertEquals(context.packageName, (restored as NavigationSource.HostSource).hostName)
    }

    @Test
    fun intentIdsSurviveTheBundleRoundTrip() {
        val source = NavigationSource.IntentWithData(serviceId = "42", clickId = "c1")

        val restored = DebugPanelArguments(DebugPanelArguments(source).toBundle()).source as NavigationSource.IntentWithData

        assertEquals("42", restored.serviceId)
        assertEquals(null, restored.visitId)
        assertEquals("c1", restored.clickId)
    }
}
