package webview.policy

import com.yandex.plus.webview.core.WebViewCore
import webview.WebViewInterceptor
import webview.bridge.BridgeRequest
import webview.security.UrlSecurityChecker

internal class SecurityRequestPolicy(
    private val webViewRequestSecurityChecker: UrlSecurityChecker
) : WebViewInterceptor {

    /**
     * Returns true (handled, so the request is stopped) when the checker blocks the request.
     */
    override fun handleRequest(
        controller: WebViewCore,
        request: BridgeRequest
    ): Boolean = webViewRequestSecurityChecker.isBlocked(request)
}
