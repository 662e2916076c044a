/*
 * Drives WebViewActivity through Robolectric's shadow WebView for two web cases. For a legal page,
 * it checks the loaded URL and that the activity's WebViewClient sends a link off the legal pages
 * to an ACTION_VIEW intent instead of loading it. For the TV sign-in, it checks the path and one
 * query parameter of the URL the activity loads.
 */
package com.yandex.passport.internal.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.webview.webcases.AuthOnTvCase
import com.yandex.passport.internal.ui.webview.webcases.ViewLegalCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * A minimal main-frame GET with a gesture, no redirect and no headers, enough to call
     * shouldOverrideUrlLoading directly.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun `a legal page opens in the web screen, and a link off the legal pages goes to the browser`() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // This test sets up the process components with PassportProcessComponents.initialize
        // alone, without the reflective reset and Passport.initialize of the second test.
        PassportProcessComponents.initialize(context)
        val page = "https://accounts.example/legal/terms/"
        val intent = WebViewActivity.createIntent(
            PassportEnvironmentImpl.PRODUCTION, context, PassportTheme.LIGHT, WebCaseType.VIEW_LEGAL,
            ViewLegalCase.fromUrl(page),
        )
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val webView = shadowOf(activity.webView)
        // lastLoadedUrl is the URL the shadow recorded from the last load call, and it must equal
        // the legal page unchanged.
        assertEquals(page, webView.lastLoadedUrl)
        val client = webView.webViewClient

        // The queue of started activities is empty here, so the intent read after the override
        // must have come from it.
        assertNull(shadowOf(activity).nextStartedActivity)
        // A true return means the WebView does not load the URL itself, and the activity opens it
        // elsewhere.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://elsewhere.example/")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/", started.dataString)
    }

    /** The TV sign-in (as the QR sign-in opens it) loads its page from the environment's front-end. */
    @Test
    fun `the TV sign-in loads the front-end's TV page`() {
        PassportProcessComponents::class.java.getDeclaredField("component")
            .apply { isAccessible = true }
            .set(null, null)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Passport.initialize(context) {}
        val intent = WebViewActivity.createIntent(
            PassportEnvironmentImpl.PRODUCTION, context, PassportTheme.LIGHT, WebCaseType.AUTH_ON_TV,
            AuthOnTvCase.createBundle(true, false, false, null, null, false, null),
        )

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        // Parsing the loaded URL lets the path and query be checked apart from the environment's
        // host.
        val page = Uri.parse(shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("/am/tv-auth", page.path)
        assertEquals("true", page.getQueryParameter("show_skip_button"))
    }
}
