/*
 * ContentWebViewManager implements this by returning its ReaderWebView's metrics.
 */
package com.lanvivan.reader.book.webview.manager

import com.lanvivan.reader.book.ui.ReaderViewMetrics

internal interface MetricsProvider {

    val metrics: ReaderViewMetrics
}
