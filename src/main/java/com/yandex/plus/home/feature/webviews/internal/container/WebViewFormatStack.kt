/*
 * Records a history of applied web view formats. Each push stores a format, falling back to the
 * latest entry and then to the initial one, and a pop removes the newest entry.
 */
package com.yandex.plus.home.feature.webviews.internal.container

import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink.WebViewFormat
import java.util.LinkedList

internal class WebViewFormatStack(
    private val initialFormat: WebViewFormat,
) {
    private val formatHistory = LinkedList<WebViewFormat>()

    fun pushFormat(format: WebViewFormat?): WebViewFormat {
        val appliedFormat = format
            ?: formatHistory.lastOrNull()
            ?: initialFormat

        formatHistory.add(appliedFormat)

        return appliedFormat
    }

    fun getPreviousFormat(): WebViewFormat? {
        // Reads the entry below the newest; with fewer than two entries the index is negative and
        // null results.
        return formatHistory.getOrNull(formatHistory.lastIndex - 1)
    }

    fun popFormat() {
        formatHistory.removeLastOrNull()
    }
}
