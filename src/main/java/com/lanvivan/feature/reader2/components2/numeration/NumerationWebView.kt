/*
 * Declares the BaseWebView subclass used for numeration, which reports NumerationWebView as its
 * tag.
 */
package com.lanvivan.feature.reader2.components2.numeration

import android.content.Context
import android.util.AttributeSet
import app.reader3.BaseWebView

class NumerationWebView(context: Context, attributeSet: AttributeSet?) :
        BaseWebView(context, attributeSet) {

    override fun getWebViewTag(): String = "NumerationWebView"

    companion object
}
