/*
 * Applies the manager's load states to the numeration web view. A load request loads its HTML and
 * then marks the manager as loaded. A clear request clears the page and then resets the load
 * state. Loaded and Cleared need no action.
 */
package com.lanvivan.feature.reader2.numeration.impl

import kotlinx.coroutines.flow.FlowCollector
import util.doNothing
import app.reader3.ReaderJsBridge

internal class WebViewEventCollector(
    private val webView: NumerationWebView,
    private val webViewManager: NumerationWebViewManager,
) : FlowCollector<ReaderJsBridge.LoadState> {
    override suspend fun emit(value: ReaderJsBridge.LoadState) {
        when (value) {
            is ReaderJsBridge.LoadState.LoadRequest -> {
                webView.loadHtml(value.html)
                webViewManager.markLoaded()
            }
            ReaderJsBridge.LoadState.Cleared -> {
                doNothing()
            }
            ReaderJsBridge.LoadState.ClearRequest -> {
                webView.clearPage()
                webViewManager.resetLoadState()
            }
            ReaderJsBridge.LoadState.Loaded -> {
                doNothing()
            }
        }
    }
}
