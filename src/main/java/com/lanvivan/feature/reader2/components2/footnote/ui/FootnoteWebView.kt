/*
 * Declares the BaseWebView subclass used for footnotes, which reports FootnoteWebView as its tag.
 */
package com.lanvivan.feature.reader2.components2.footnote.ui

import android.content.Context
import android.util.AttributeSet
import app.reader3.BaseWebView

class FootnoteWebView(context: Context, attributeSet: AttributeSet?) :
        BaseWebView(context, attributeSet) {

    override fun getWebViewTag(): String = "FootnoteWebView"

    companion object
}
