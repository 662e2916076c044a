/*
 * A BaseWebView subclass for the numeration screen whose only addition is the tag
 * NumerationWebView, plus an empty companion object.
 */
package com.lanvivan.feature.reader2.numeration.impl

import android.content.Context
import android.util.AttributeSet
import app.reader3.BaseWebView

class NumerationWebView(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseWebView(context, attrs) {

    override fun getWebViewTag(): String = "NumerationWebView"

    companion object
}
