/*
 * A web view client for the numeration web view that lets the EPUB client handle only requests
 * whose URL ends in html. Any other request returns null, so the web view loads it itself.
 */
package com.lanvivan.feature.reader2.numeration.impl

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import epub.EpubManager
import javax.inject.Inject
import app.reader.webview.EpubWebViewClient

class NumerationWebViewClient @Inject constructor(
    epubManager: EpubManager,
) : EpubWebViewClient(epubManager, "NumerationWebView") {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        if (!url.endsWith("html")) return null
        return super.shouldInterceptRequest(view, request)
    }
}
