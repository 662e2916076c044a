/*
 * Checks the promo browser's WebViewClient: an outside link is left to the WebView and the
 * activity stays open, while a link on the app's own site is taken over and finishes the activity.
 */
package com.lanvivan.app

import android.net.Uri
import android.webkit.WebResourceRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PromoCodeBrowserActivityTest {

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aLinkIntoTheAppClosesThePromoBrowser() {
        // get() without setup() leaves the activity uncreated; the client is built and called
        // directly, with a null WebView.
        val activity = Robolectric.buildActivity(PromoCodeBrowserActivity::class.java).get()
        val client = activity.createWebViewClient()

        assertFalse(client.shouldOverrideUrlLoading(null, request("https://example.com/promo")))
        assertFalse(activity.isFinishing)

        assertTrue(client.shouldOverrideUrlLoading(null, request("https://lanvivan.ru/books/abc")))
        assertTrue(activity.isFinishing)
    }
}
