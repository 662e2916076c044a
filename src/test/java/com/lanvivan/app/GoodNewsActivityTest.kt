/*
 * Checks that the good-news screen fetches the page at its GoodNews URL and shows it in a WebView.
 * A local HTTP server on a free port answers /offer with a fixed page. The test builds the intent
 * with that URL, gets the activity's view model and polls until its state holds the html. It then
 * idles the looper and checks the html, the url, the special query value and the WebView's
 * visibility.
 */
package com.lanvivan.app

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.R
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.viewmodels.common.GoodNewsActivityViewModel
import com.lanvivan.core.model.GoodNews
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class GoodNewsActivityTest {

    private val page = "<html><body>Good news</body></html>"

    /** The offer's page server: /offer answers [page]. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Any path under /offer matches this context; the reply is a 200 with a fixed length of 35
        // bytes, the page's ASCII size, and close ends the exchange.
        createContext("/offer") { exchange ->
            val body = page.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        // Each test instance starts its own server here, and port 0 lets the system pick a free
        // port, read back through server.address.port.
        start()
    }

    /**
     * stop(0) closes the server at once without waiting for open exchanges.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun theScreenLoadsThePageOfItsGoodNewsAndShowsIt() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val url = "http://127.0.0.1:${server.address.port}/offer?special=spring"
        val intent = GoodNewsActivity.GoodNewsIntentBuilder(app).withGoodNews(GoodNews(url)).createIntent()
        val activity = Robolectric.buildActivity(GoodNewsActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[GoodNewsActivityViewModel::class.java]

        // Sleeping only helps if the page arrives on another thread, so the test polls every 20 ms
        // of real time for up to 10 s; if html stays null, the asserts below fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.html == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Lets the state's update reach the views before the WebView is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("spring", viewModel.getSpecialValue())
        assertEquals(page, viewModel.state.html)
        assertEquals(url, viewModel.state.url)
        assertEquals(View.VISIBLE, activity.findViewById<WebView>(R.id.webView)!!.visibility)
    }
}
