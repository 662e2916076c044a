/*
 * Intercepts web view navigation and routes app-scheme URIs to a WebContent host.
 * shouldOverrideUrlLoading passes each request through tryToHandleUri, which checks for the close
 * URI, then the paywall URI, then a share URI, then an external link, and returns true once one of
 * them is handled. A share is only honoured when the host also implements ShareableWebContent.
 * Anything left unhandled falls back to the default WebViewClient behaviour.
 */
package com.lanvivan.utils

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LanvivanWebViewClient(
    private val webContent: WebContent,
) : WebViewClient() {

    interface WebContent {
        fun openExternalLink(url: String)
        fun close()
    }

    interface ShareableWebContent : WebContent {
        fun share(kind: String, value: String)
    }

    private enum class ShareKind {
        link
    }

    private fun isUrlForClose(url: String) = url == CLOSE_URI

    /**
     * A missing href_type counts as external, so only an explicit value other than external
     * returns false.
     */
    private fun isExternalLink(uri: Uri): Boolean {
        val hrefType = uri.getQueryParameter(HREF_TYPE_PARAM)
        return (hrefType == null || hrefType == EXTERNAL_TYPE)
    }

    private fun share(uri: Uri) {
        val kindString = uri.getQueryParameter(SHARE_KIND_PARAM)
        // Any kind not named in ShareKind is ignored.
        if (kindString == ShareKind.link.name) {
            uri.getQueryParameter(SHARE_VALUE_PARAM)
                ?.let { (webContent as ShareableWebContent).share(kindString, it) }
        }
    }

    private fun tryToHandleUri(uri: Uri): Boolean {
        val uriString = uri.toString()
        if (isUrlForClose(uriString)) {
            webContent.close()
            return true
        }

        // The subscribe click is tracked before the paywall URI is opened externally.
        if (uriString == PAYWALL_URI) {
            trackSubscribe()
            webContent.openExternalLink(uriString)
            return true
        }

        return when {
            // Matched by substring, unlike the exact close and paywall checks; with a host that is
            // not ShareableWebContent, the URI falls through to the external-link check.
            uriString.contains(SHARE_URI) && webContent is ShareableWebContent ->  {
                share(uri)
                true
            }
            isExternalLink(uri) -> {
                webContent.openExternalLink(uriString)
                true
            }
            else -> false
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ) = tryToHandleUri(request.url) || super.shouldOverrideUrlLoading(view, request)

    companion object {
        private const val CLOSE_URI = "bookmateplus://close"
        private const val PAYWALL_URI = "bookmateplus://paywall"
        private const val SHARE_URI = "bookmateplus://share"
        private const val HREF_TYPE_PARAM = "href_type"
        private const val EXTERNAL_TYPE = "external"
        private const val SHARE_KIND_PARAM = "kind"
        private const val SHARE_VALUE_PARAM = "value"
    }
}
