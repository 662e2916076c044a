/*
 * Checks that openWebView sends exactly one Forward command through the router. The command's
 * ActivityScreen must build an intent that targets WebViewActivity and carries the given
 * WebViewParams under the "params" extra. A recording navigator captures the command once the main
 * looper is idled, and the intent is built from the application context.
 */
package app.webview2

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.feature.webview.api.WebViewParams
import com.lanvivan.feature.webview.impl.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WebViewNavigatorImplTest {

    @Test
    fun openWebViewStartsTheWebViewScreenWithItsParams() {
        val cicerone = Cicerone.create()
        val recorded = mutableListOf<Command>()
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                recorded += commands
            }
        })
        val params = WebViewParams(url = "https://example.org/page", title = "Help")

        WebViewNavigatorImpl(cicerone.router).openWebView(params)
        // The command reaches the recording navigator only after queued main-looper work runs.
        shadowOf(Looper.getMainLooper()).idle()

        val screen = (recorded.single() as Forward).screen as ActivityScreen
        val intent = screen.createIntent(ApplicationProvider.getApplicationContext())
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // Comparing the whole unparcelled object checks url and title together, so both must
        // survive the intent.
        @Suppress("DEPRECATION")
        assertEquals(params, intent.getParcelableExtra<WebViewParams>("params"))
    }
}
