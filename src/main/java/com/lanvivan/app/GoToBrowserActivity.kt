/*
 * Shows a URL in an in-app WebView when a title is passed, and otherwise hands the URL to the
 * external browser opener and closes. The url and title come from intent extras written by
 * createIntent, and a missing url throws on first access. A LoadingDialog is shown while the page
 * loads, and the client from createWebViewClient hides it once loading starts.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.browser.BrowserOpener
import databinding.BrowserLayoutBinding
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.ui.utils.setupToolbar
import ui.loading.LoadingDialog
import uri.UriChecks

open class GoToBrowserActivity : BaseActivity() {

    private val binding by viewBindingDelegate(BrowserLayoutBinding::inflate)

    private val toolbar by lazy { binding.includedBar.toolbar }
    private val webView by lazy { binding.webView }
    private val presenter by lazy { LoadingDialog(this) }
    private val url by lazy {
        intent.getStringExtra("url")
            ?: throw IllegalArgumentException("No url is specified for GoToBrowserActivity intent")
    }
    private val pageTitle by lazy { intent.getStringExtra("title") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(toolbar)

        // A null or empty title means the page is not shown in this activity.
        if (!pageTitle.isNullOrEmpty()) {

            toolbar.title = pageTitle
            presenter.show()

            webView.settings.javaScriptEnabled = true
            webView.webViewClient = createWebViewClient()
            // Only URLs that UriChecks accepts get BrowserOpener's extra headers.
            if (UriChecks.isLanvivanUrl(url)) {
                webView.loadUrl(url, BrowserOpener.getExtraHeaders().toMap())
            } else {
                webView.loadUrl(url)
            }
        } else {
            BrowserOpener.openUrl(this, url)
            finish()
        }
    }

    /**
     * Subclasses may override this. The return type keeps their client a PageWebViewClient, so the
     * dialog still gets hidden unless they override onPageStarted.
     */
    open fun createWebViewClient(): PageWebViewClient {
        return PageWebViewClient()
    }

    override fun onBackPressed() {
        // Back walks the WebView history first and finishes only when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    companion object {

        fun createIntent(context: Context, url: String, title: String? = null) =
            Intent(context, GoToBrowserActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            }
    }

    open inner class PageWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            presenter.hide()
        }
    }
}
