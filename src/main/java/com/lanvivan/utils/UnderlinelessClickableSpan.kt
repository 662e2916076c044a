package com.lanvivan.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import helpers.noOp

/**
 * Runs the given action on click and draws the text without the default link underline.
 */
class UnderlinelessClickableSpan(private val onClickAction: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    // Leaves the paint untouched, so no underline is drawn
    override fun updateDrawState(ds: TextPaint) {
        noOp()
    }
}
