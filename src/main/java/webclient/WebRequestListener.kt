package webclient

import webview.bridge.BridgeRequest

/**
 * Written from its callers (the web view's request broadcaster and the features it collects):
 * told when the web view starts a page request and when that request has finished.
 */
interface WebRequestListener {

    fun onRequestStarted(webResourceRequest: BridgeRequest)

    fun onRequestFinished(webResourceRequest: BridgeRequest)
}
