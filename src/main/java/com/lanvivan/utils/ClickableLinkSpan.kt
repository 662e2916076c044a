/*
 * Wraps a caller-supplied action as a clickable text span and runs it from onClick whenever the
 * span is tapped.
 */
package com.lanvivan.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import util.unreachable

class ClickableLinkSpan(private val onClickAction: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        unreachable()
    }
}
