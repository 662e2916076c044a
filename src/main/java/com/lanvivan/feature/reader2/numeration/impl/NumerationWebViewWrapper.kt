/*
 * Hosts the numeration web view in Compose. The view is created once and given the manager's
 * client and JavaScript interface. Two effects then feed it the manager's load-state flow and
 * command flow for as long as the composable stays in composition.
 */
package com.lanvivan.feature.reader2.numeration.impl

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun NumerationWebViewWrapper(
    webViewManager: NumerationWebViewManager,
) {
    val context = LocalContext.current
    // remember keeps one web view across recompositions, so the factory below and both collectors
    // work on the same instance.
    val webView = remember { NumerationWebView(context) }

    AndroidView(
        factory = {
            webView.apply {
                webViewClient = webViewManager.numerationWebViewClient
                addJsBridge(webViewManager.jsCallback.JsInterface())
            }
        },
        modifier = Modifier
            .fillMaxSize()
    )

    LaunchedEffect(Unit) {
        webViewManager.loadStateFlow.collect(WebViewEventCollector(webView, webViewManager))
    }

    LaunchedEffect(Unit) {
        webViewManager.commandFlow.collect(JsResultCollector(webView, webViewManager))
    }
}
