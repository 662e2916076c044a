/*
 * Passes the request to every handler and reports it handled if any of them returned true. map is
 * eager, so all handlers still run after one returns true.
 */
package webview.policy

import com.yandex.plus.webview.core.WebViewCore
import webview.WebViewInterceptor
import webview.bridge.BridgeRequest

internal class CompositeRequestPolicy(private val handlers: List<WebViewInterceptor>) : WebViewInterceptor {

    override fun handleRequest(controller: WebViewCore, request: BridgeRequest): Boolean =
        handlers.map { it.handleRequest(controller, request) }
            .contains(true)
}
