/*
 * Shows a Compose screen listing web pages to try in a WebView, and opens the chosen one through
 * the injected navigator. The activity builds the list from the session's login and the endpoint
 * base URL. It wraps the screen in the inherited colour scheme and passes it two callbacks: one
 * clears every cookie and then opens the link, the other finishes the activity. Hilt fills the
 * injected fields before onCreate runs, and the list getter relies on that.
 */
package com.lanvivan.utils.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import auth.SessionManager
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforcedCompat
import dagger.hilt.android.AndroidEntryPoint
import app.endpoints.UrlBuilder
import javax.inject.Inject
import webview.WebViewNavigator

@AndroidEntryPoint
class WebViewDemoActivity : WebViewDemoActivityBase() {

    @Inject
    lateinit var webEndpointProvider: UrlBuilder

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var webViewNavigator: WebViewNavigator

    private var statusBarHidden = false
    private var navBarHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setNavigationBarContrastEnforcedCompat(false)

        setContent {
            MaterialTheme(colorScheme = materialColors) {
                WebViewDemoScreen(
                    demoLinks = demoLinks,
                    onOpenWebView = {
                        CookieManager.getInstance().removeAllCookie()
                        webViewNavigator.open(it)
                    },
                    onClose = { finish() },
                )
            }
        }
    }

    /**
     * This is a getter, not a stored list: each read asks the session and endpoint provider again,
     * so it reflects the login at the moment onCreate reads it. Each pair holds a URL first and a
     * short name second.
     */
    private val demoLinks: List<Pair<String, String>>
        get() {
            val login = sessionManager.getSessionInfo()?.profile?.login
            val baseUrl = webEndpointProvider.baseUrl

            return listOf(
                "$baseUrl/app/webviewtest?exp_flags=test_webview=1" to "webviewtest",
                baseUrl to "reader.example",
                "$baseUrl/app/achievement/019c98d30c9a7c0f8a76c1e2fe9b4219" to "achievement",
                "https://www.google.com" to "google.com",
                "$baseUrl/@$login/settings" to "settings",
                "$baseUrl/app/onboarding?scenario=base" to "onboarding",
                "$baseUrl/app/onboarding?scenario=gamification" to "gamification",
                "$baseUrl/app/cold-quest" to "cold-quest",
            )
        }

    /**
     * Both flags start false and nothing in this class assigns them, so both overrides return
     * false.
     */
    override fun isMiniPanelEnabled(): Boolean = statusBarHidden
    override fun isSessionRequired(): Boolean = navBarHidden

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, WebViewDemoActivity::class.java))
        }
    }
}
