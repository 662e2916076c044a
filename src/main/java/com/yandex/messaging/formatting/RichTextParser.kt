package com.yandex.messaging.formatting

import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.URLSpan

/**
 * Writes the input's style spans back as markdown markers (links as "[text](url)"), so the text
 * can be sent or formatted again by the SpannableFormatter.
 */
class RichTextParser(private val styleTransformer: StyleTransformer) {

    fun parse(text: CharSequence): String = serialize(text)

    fun serialize(text: CharSequence): String {
        if (text !is Spanned) return text.toString()
        val marks = text.getSpans(0, text.length, CharacterStyle::class.java).mapNotNull { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start >= end) return@mapNotNull null
            if (span is URLSpan) {
                Mark(start, end, "[", "](${span.url})")
            } else {
                styleTransformer.getFormatType(span)?.let { Mark(start, end, it, it) }
            }
        }
        val out = StringBuilder()
        for (i in 0..text.length) {
            // Inner spans close first and outer spans open first, so the markers nest.
            marks.filter { it.end == i }.sortedByDescending { it.start }.forEach { out.append(it.closing) }
            marks.filter { it.start == i }.sortedByDescending { it.end }.forEach { out.append(it.opening) }
            if (i < text.length) out.append(text[i])
        }
        return out.toString()
    }

    private class Mark(val start: Int, val end: Int, val opening: String, val closing: String)
}
