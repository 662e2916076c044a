/*
 * Counts consecutive redirects and blocks navigation once the count reaches maxRedirects, while
 * any other kind of navigation resets the counter. The count lives in the instance, so each
 * instance tracks a single chain of requests.
 */
package webview.policy

import app.logging4.Logger2
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.webview.core.WebViewCore
import com.yandex.plus.home.webview.resource.WebViewNavigationReason
import webview.WebViewInterceptor
import webview.bridge.BridgeRequest

/**
 * Запрещаем бесконечную вложенность редиректов в WebView
 */
internal class RedirectDepthPolicy(private val maxRedirects: Int = 20) :
    WebViewInterceptor {

    private var redirectCount = 0

    override fun handleRequest(controller: WebViewCore, request: BridgeRequest): Boolean {
        return when (request.navigationReason()) {
            WebViewNavigationReason.REDIRECT -> {
                // With the default of 20, redirects 1 to 20 pass and the 21st consecutive redirect
                // is blocked and logged. The counter stays at 20, so later redirects are blocked
                // too until a non-redirect navigation resets it.
                if (redirectCount < maxRedirects) {
                    ++redirectCount
                    false
                } else {
                    Logger2.debug(
                        PlusLogTag.SDK,
                        "Redirect to ${request.uri} is not allowed: max redirect depth is reached!"
                    )
                    true
                }
            }
            else -> {
                redirectCount = 0
                false
            }
        }
    }
}
