/*
 * A QuoteView with a styled layout whose quote text, comment text and comment input follow
 * StyleManager's primary text role while the view is attached.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import com.lanvivan.styler.Text
import app.style.StyleManager
import app.style.withViews

class StyledQuoteView(context: Context, attributeSet: AttributeSet? = null) :
    QuoteView(context, attributeSet) {

    override fun getLayoutRes(): Int = R.layout.view_styled_quote

    /**
     * Built lazily on first attach, once the inherited views exist; the same set is used for
     * register and unregister.
     */
    private val styleableViews by lazy {
        setOf(
                Text.PRIMARY.withViews(setOf(textViewQuote, textViewComment, inputComment))
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }
}
