package com.lanvivan.feature.reader2.feature.footnote.ui

import android.content.Context
import android.util.AttributeSet
import webview.BaseWebView

class FootnoteWebView(
    context: Context,
    attributeSet: AttributeSet?,
) : BaseWebView(context, attributeSet) {

    /**
     * Tag distinguishing this web view from other BaseWebView subclasses.
     */
    override val webViewTag: String = "FootnoteWebView"

    companion object
}
