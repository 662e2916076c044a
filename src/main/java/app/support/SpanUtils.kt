/*
 * Appends text to a SpannableStringBuilder and attaches spans covering exactly the appended range.
 * appendClickableText adds a clickable span and, optionally, a color span.
 */
package app.support

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

fun SpannableStringBuilder.appendClickableText(
    text: CharSequence,
    color: Int? = null,
    isUnderlined: Boolean = false,
    onClick: (() -> Unit)
): SpannableStringBuilder {
    return appendWithSpans(
        text = text,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        UnderlinedClickableSpan(isUnderlined, onClick),
        color?.let { ForegroundColorSpan(it) }
    )
}

fun SpannableStringBuilder.appendWithSpans(
    text: CharSequence,
    flags: Int,
    vararg spans: Any?
): SpannableStringBuilder {
    // The start is captured before appending. For example, a builder of length 5 with "abc"
    // appended gets spans over 5 to 8.
    val start = length
    append(text)
    // Null entries are skipped, such as the color span when no color was given.
    spans.filterNotNull().forEach {
        setSpan(it, start, length, flags)
    }
    return this
}
