/*
 * Serves requests from the JavaScript bridge: each Request's data is evaluated as JavaScript in
 * the numeration web view, and the result is passed to the manager's sendResponse. Response
 * messages are ignored.
 */
package com.lanvivan.feature.reader2.numeration.impl

import kotlinx.coroutines.flow.FlowCollector
import app.reader3.ReaderJsBridge

internal class JsResultCollector(
    private val webView: NumerationWebView,
    private val webViewManager: NumerationWebViewManager,
) : FlowCollector<ReaderJsBridge.BridgeMessage> {
    override suspend fun emit(value: ReaderJsBridge.BridgeMessage) {
        when (value) {
            is ReaderJsBridge.BridgeMessage.Request -> {
                val result = webView.evaluateJs(value.requestData)
                webViewManager.sendResponse(result)
            }
            is ReaderJsBridge.BridgeMessage.Response -> Unit
        }
    }
}
