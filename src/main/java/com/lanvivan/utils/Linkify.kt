package com.lanvivan.utils

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Written from its caller (BookAnnotationView): the text's links call [onUrlClick] with their url
 * instead of opening it themselves.
 */
fun TextView.linkify(onUrlClick: (url: String) -> Unit) {
    val spannable = SpannableString(text)
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onUrlClick(span.url.orEmpty())
        }, start, end, flags)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
