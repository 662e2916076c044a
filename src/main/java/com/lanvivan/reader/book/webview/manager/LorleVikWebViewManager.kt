/*
 * Fixes the view name to "page_numeration" and adds nothing to ContentWebViewManager.
 */
package com.lanvivan.reader.book.webview.manager

import com.lanvivan.reader.book.webview.ReaderWebView

internal class LorleVikWebViewManager(webView: ReaderWebView) : ContentWebViewManager(
    "page_numeration",
    "LorleVikWebViewManager",
    webView
)
