/*
 * Passes the WebView's load failures and link decisions on to a WebViewCallbacks object and keeps
 * no state of its own. The WebView argument of each override is not used.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands the achievement page's load errors and link clicks to [callbacks].
 */
internal class AchievementWebViewClient(
    private val callbacks: WebViewCallbacks,
) : WebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        callbacks.onReceivedError(request, error)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        callbacks.onReceivedHttpError(request, errorResponse)
    }

    /**
     * The callback's answer is returned unchanged: true stops the WebView from loading the URL
     * itself, and false lets it load.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        callbacks.shouldOverrideUrl(request)
}
