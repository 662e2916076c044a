package webview.policy

import com.yandex.plus.webview.core.WebViewCore
import webview.WebViewInterceptor
import webview.bridge.BridgeRequest
import webview.security.UrlSecurityChecker

internal class SecurityRequestPolicy(
    private val webViewRequestSecurityChecker: UrlSecurityChecker
) : WebViewInterceptor {

    /**
     * Returns true when the checker does not block the request, the opposite of isBlocked.
     */
    override fun handleRequest(
        controller: WebViewCore,
        request: BridgeRequest
    ): Boolean = !webViewRequestSecurityChecker.isBlocked(request)
}
