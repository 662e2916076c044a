package com.yandex.passport.internal.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.util.ThemeUtil
import com.yandex.passport.internal.ui.webview.webcases.WebCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType

/**
 * The web-case screen: a web view that runs one [WebCase] (a legal page, a web sign-in, a password
 * restore, ...). The case opens its page, watches the pages the web view goes to and sets the
 * screen's result when its flow ends; leaving the screen otherwise gives RESULT_CANCELED.
 */
class WebViewActivity : BaseActivity() {

    private lateinit var webCase: WebCase

    lateinit var webView: WebView
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = checkNotNull(intent.extras) { "WebViewActivity needs its extras; use createIntent" }
        val theme = PassportTheme.valueOf(checkNotNull(extras.getString(KEY_THEME)))
        // The theme has to be applied before super.onCreate so that the views pick it up.
        setTheme(ThemeUtil.getThemeResId(theme, this))
        super.onCreate(savedInstanceState)

        val environment = Environment.from(extras.getInt(KEY_ENVIRONMENT))
        val type = WebCaseType.valueOf(checkNotNull(extras.getString(KEY_WEB_CASE_TYPE)))
        val data = extras.getBundle(KEY_WEB_CASE_DATA) ?: Bundle()
        webCase = PassportProcessComponents.getPassportProcessGlobalComponent().webCaseFactory
            .create(this, environment, type, data)

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = CaseWebViewClient()
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A case with a title shows it in a toolbar above the page.
        webCase.getTitle(resources)?.let {
            val toolbar = Toolbar(this)
            content.addView(toolbar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            setSupportActionBar(toolbar)
            title = it
        }
        content.addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        setContentView(content)

        if (savedInstanceState == null) {
            webView.loadUrl(webCase.url)
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    /** Back goes back through the web view's pages first, then leaves the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    private inner class CaseWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            webCase.shouldInterceptUrl(this@WebViewActivity, request.url)
    }

    companion object {
        private const val KEY_ENVIRONMENT = "environment"
        private const val KEY_THEME = "passport-theme"
        private const val KEY_WEB_CASE_TYPE = "web-case"
        private const val KEY_WEB_CASE_DATA = "web-case-data"

        /** The intent that opens the screen with the [type] case over [data], in [environment]. */
        @JvmStatic
        fun createIntent(
            environment: PassportEnvironmentImpl,
            context: Context,
            theme: PassportTheme,
            type: WebCaseType,
            data: Bundle,
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra(KEY_ENVIRONMENT, environment.getInteger())
            .putExtra(KEY_THEME, theme.name)
            .putExtra(KEY_WEB_CASE_TYPE, type.name)
            .putExtra(KEY_WEB_CASE_DATA, data)
    }
}
