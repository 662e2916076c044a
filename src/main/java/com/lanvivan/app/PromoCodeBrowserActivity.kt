/*
 * Shows a promo page in the parent browser activity and closes itself when the page navigates to a
 * URI that UriChecks.isLanvivanUri accepts. All other navigation goes to the parent's client.
 * createIntent stores the page under "url" and the optional title under "title".
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import uri.UriChecks

class PromoCodeBrowserActivity : GoToBrowserActivity() {

    override fun createWebViewClient(): PromoWebClient {
        return PromoWebClient()
    }

    inner class PromoWebClient : GoToBrowserActivity.PageWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            // Returning true stops the WebView from loading the URI, and the activity finishes
            // instead of showing it.
            return if (uri != null && UriChecks.isLanvivanUri(uri)) {
                finish()
                true
            } else super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        fun createIntent(context: Context, url: String, title: String?): Intent {
            val intent = Intent(context, PromoCodeBrowserActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            return intent
        }
    }
}
