package com.lanvivan.reader.book.webview

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.reader.book.model.document.Document
import com.lanvivan.reader.book.model.document.resource.ResourceProvider
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LanvivanWebViewClientTest {

    @Test
    fun bookFilesAreServedFromTheDocument() {
        val requested = mutableListOf<String>()
        // Records each requested name and answers with a fixed HTML stream; a call to any other
        // method fails the check.
        val resources = proxy<ResourceProvider> { name, args ->
            check(name == "getResource") { name }
            requested += args[0] as String
            Single.just(ByteArrayInputStream("<p>chapter</p>".toByteArray()))
        }
        val document = proxy<Document> { name, _ ->
            check(name == "getResourceProvider") { name }
            resources
        }
        val client = LanvivanWebViewClient(document)
        val webView = WebView(ApplicationProvider.getApplicationContext())

        val response = client.shouldInterceptRequest(webView, request("file:///OEBPS/ch1.html"))

        // The leading slash of the URL's path is dropped, so the provider is asked for
        // OEBPS/ch1.html.
        assertEquals(listOf("OEBPS/ch1.html"), requested)
        assertEquals("<p>chapter</p>", response!!.data.reader().readText())
        // An https URL is not intercepted; returning null lets the WebView load it itself.
        assertNull(client.shouldInterceptRequest(webView, request("https://example.org/cover.png")))
    }

    /**
     * Builds a dynamic proxy for interface T that hands each call's method name and arguments to
     * answer. Calls without arguments arrive with null args, which are replaced by an empty array.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Minimal GET request that carries only the URL, with every flag false and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
