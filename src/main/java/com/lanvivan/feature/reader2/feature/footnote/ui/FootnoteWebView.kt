/*
 * A BaseWebView for footnotes whose only change is returning a fixed tag from getWebViewTag.
 */
package com.lanvivan.feature.reader2.feature.footnote.ui

import android.content.Context
import android.util.AttributeSet
import app.reader3.BaseWebView

class FootnoteWebView(
    context: Context,
    attributeSet: AttributeSet?,
) : BaseWebView(context, attributeSet) {

    override fun getWebViewTag(): String = "FootnoteWebView"

    companion object
}
