/*
 * Steers the challenge web view and turns what the page does into AppConfigType events. Main-frame
 * navigations go through handleUrl. A return url becomes ProcessReturnUrl; other urls are loaded,
 * handed out or dropped by the url checker's verdict against the start url. Main-frame load and
 * HTTP errors are reported and shown as ShowError, and the hasError flag keeps such a page from
 * also reporting PageReady.
 */
package com.yandex.passport.internal.ui.challenge.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.common.web.WebUrlChecker

/**
 * The challenge page's web view client: the return url ends the challenge, other main-frame
 * navigations go through [urlChecker] (the start page's host is the web AM host), and the page's
 * load and errors are told to [onEvent].
 */
internal class ChallengeWebViewClient(
    private val params: WebChallengeState,
    private val onEvent: (AppConfigType) -> Unit,
    private val eventReporter: EventReporter,
    private val urlChecker: WebUrlChecker,
) : WebViewClient() {

    /**
     * Reset at each page start and set by a main-frame error.
     */
    private var hasError = false

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the web view load subframe navigations unchecked.
        if (!request.isForMainFrame) return false
        return handleUrl(request.url.toString())
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        hasError = false
        // A redirect to the return url may come without shouldOverrideUrlLoading.
        if (isReturnUrl(url)) {
            // Stops the return-url page from loading before the event is sent.
            view.stopLoading()
            onEvent(AppConfigType.ProcessReturnUrl(UrlUtils(url)))
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (!hasError) onEvent(AppConfigType.PageReady)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of subresources and subframes leave the page as it is.
        if (!request.isForMainFrame) return
        onLoadError(error.errorCode, request.url.toString(), error.description.toString())
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (!request.isForMainFrame) return
        // A 404 with the reason phrase Not Found gives the message "404 Not Found"; a null phrase
        // leaves a trailing space after the code.
        onLoadError(errorResponse.statusCode, request.url.toString(), "${errorResponse.statusCode} ${errorResponse.reasonPhrase.orEmpty()}")
    }

    private fun onLoadError(code: Int, url: String, message: String) {
        hasError = true
        eventReporter.reportWebViewError()
        eventReporter.reportUriError(code, UrlUtils.toReportable(url))
        onEvent(AppConfigType.ShowError(message))
    }

    private fun handleUrl(url: String): Boolean {
        if (isReturnUrl(url)) {
            onEvent(AppConfigType.ProcessReturnUrl(UrlUtils(url)))
            return true
        }
        return when (urlChecker.checkUrl(url, params.startUrl.urlString)) {
            WebUrlChecker.Status.ALLOWED -> false
            // Both external verdicts are handled alike here: the url is handed out and not loaded.
            WebUrlChecker.Status.EXTERNAL, WebUrlChecker.Status.EXTERNAL_AND_CANCEL -> {
                onEvent(AppConfigType.OnboardingProfileDeps(url))
                true
            }
            // A blocked url is neither loaded nor reported.
            WebUrlChecker.Status.BLOCKED -> true
        }
    }

    /**
     * Scheme and host match regardless of letter case, and the path must be equal. Query and
     * fragment are not compared, so a return url carrying any query still ends the challenge.
     */
    private fun isReturnUrl(url: String): Boolean {
        val returnUrl = params.returnUrl
        return UrlUtils.getScheme(url).equals(returnUrl.scheme, ignoreCase = true) &&
            UrlUtils.getHost(url).equals(returnUrl.host, ignoreCase = true) &&
            UrlUtils.getPath(url) == returnUrl.path
    }
}
