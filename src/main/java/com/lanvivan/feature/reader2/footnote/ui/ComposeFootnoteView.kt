/*
 * Shows footnote HTML in Compose, with an optional composable slot placed above a FootnoteWebView
 * in a top-start Column. The web view is hosted through AndroidView, and the content is wrapped by
 * the Hilt-provided HtmlFootnoteBuilder before it loads.
 */
package com.lanvivan.feature.reader2.footnote.ui

import android.graphics.Color
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ComposeFootnoteView(
    content: String,
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier,
    webViewClient: WebViewClient = WebViewClient(),
    footnoteContent: @Composable () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        footnoteContent()
        // The factory runs only when the view is first created, so the client, transparent
        // background and HTML are set once. There is no update block, so a later content value is
        // not reloaded.
        AndroidView(
            factory = { context ->
                FootnoteWebView(context).apply {
                    this.webViewClient = webViewClient
                    setBackgroundColor(Color.TRANSPARENT)
                    loadHtml(FootnoteEntryPoint.getEntryPoint(context)
                        .getFootnoteBuilder()
                        .buildHtml(footnoteHtml = content, isRekap = true))
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
