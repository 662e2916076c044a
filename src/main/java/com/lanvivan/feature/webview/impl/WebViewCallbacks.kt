/*
 * Defines the events a hosted WebView reports back to its owner: load progress and lifecycle,
 * main-frame errors, link interception, bridge messages from the page, captured screenshots and
 * back requests that the page's history can't serve. Every method has an empty body or returns
 * false, so an implementer overrides only the events it needs, and noOpCallbacks ignores them all.
 */
package com.lanvivan.feature.webview.impl

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import org.json.JSONException

interface WebViewCallbacks {

    fun onProgressChanged(progress: Int) {}
    fun onLoadStarted() {}

    fun onPageStarted() {}
    fun onNavigateBackRequested() {}

    fun onReceivedError(request: WebResourceRequest, error: WebResourceError) {}

    fun shouldOverrideUrlLoading(request: WebResourceRequest): Boolean = false

    fun onReceivedHttpError(request: WebResourceRequest, error: WebResourceResponse) {}
    fun onPageFinished(webView: WebView) {}

    @Throws(JSONException::class)
    fun onJavascriptMessage(context: Context, data: String) {}
    fun onScreenshotCaptured(context: Context, bitmap: Bitmap) {}

    fun onLoadFinished() {}

    companion object {
        val noOpCallbacks: WebViewCallbacks = object : WebViewCallbacks {}
    }
}
