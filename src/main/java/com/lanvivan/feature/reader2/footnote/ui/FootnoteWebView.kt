/*
 * A BaseWebView for footnotes whose only change is returning the fixed tag "FootnoteWebView" from
 * getWebViewTag.
 */
package com.lanvivan.feature.reader2.footnote.ui

import android.content.Context
import android.util.AttributeSet
import app.reader3.BaseWebView

class FootnoteWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseWebView(context, attributeSet) {
    companion object {}

    override fun getWebViewTag(): String = "FootnoteWebView"
}
