/*
 * A web view that gives its base class the fixed tag "FootnoteWebView" through the getWebViewTag
 * override.
 */
package com.lanvivan.feature.reader2.footnote.impl.ui

import android.content.Context
import android.util.AttributeSet
import app.reader3.BaseWebView

class FootnoteWebView(
    context: Context,
    attrs: AttributeSet?,
) : BaseWebView(context, attrs) {

    private val tag: String = "FootnoteWebView"

    override fun getWebViewTag(): String = tag

    companion object
}
