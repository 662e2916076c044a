/*
 * Cuts text down so it fits a line limit, moving the cut back to a word boundary and appending a
 * spannable ellipsis. ellipsize asks EllipsizeHelper for the cut index, findWordStart moves it
 * back, and then everything from the cut on is replaced. extendSpans runs before the replace so
 * that spans reaching the cut stretch over the ellipsis. copySpans runs after it to place the
 * ellipsis's own spans at the end.
 */
package app.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.yandex.alicekit.core.views.EllipsizeHelper

private val PUNCTUATION = listOf('.', ',', '!', '?', '…', ':', ';')

internal fun CharSequence.ellipsize(
    textView: TextView,
    ellipsis: Spannable,
    availableWidth: Int,
    maxLines: Int,
    padding: Int,
    keepSpans: Boolean
): CharSequence {
    if (isBlank()) {
        return this
    }

    val ellipsizeIndex = EllipsizeHelper.getEllipsizeIndex(
        this,
        ellipsis.toString(),
        textView.paint,
        availableWidth,
        textView.lineSpacingMultiplier,
        textView.lineSpacingExtra,
        padding,
        maxLines
    )
    // An index equal to length means the whole text fits, and zero or less leaves nothing to keep,
    // so in both cases the text is returned as is.
    if (ellipsizeIndex == length || ellipsizeIndex <= 0) {
        return this
    }

    val ellipsizeStart = findWordStart(ellipsizeIndex)
    val result = SpannableStringBuilder(this)
    if (keepSpans) {
        extendSpans(result, ellipsizeStart)
    }
    result.replace(ellipsizeStart, result.length, ellipsis)

    copySpans(ellipsis, result)
    return result
}

/**
 * Example: in "Hi, there" with pos 6 (inside "there"), i moves back to 4, then back over the space
 * and the comma to 2, so only "Hi" is kept.
 */
private fun CharSequence.findWordStart(pos: Int): Int {
    var i = pos
    // Position 0 and positions at or past the end are returned unchanged.
    if (i == 0 || i >= length) {
        return i
    }

    val beforeWord = get(i).isWordChar()

    if (beforeWord) {
        // `pos` is inside a word, move `i` to the beginning of a word
        while (i > 0 && get(i - 1).isLetterOrDigit()) {
            i--
        }
    }

    // Move `i` back past the punctuation/whitespace sequence before it
    while (i > 0 && get(i - 1).isSeparator()) {
        i--
    }

    return i
}

private fun Char.isWordChar() = isLetterOrDigit() || this == '-'

private fun Char.isSeparator() = isWhitespace() || PUNCTUATION.contains(this)

/**
 * Span offsets are counted back from the end of dst, because the ellipsis fills the tail of dst.
 */
private fun copySpans(src: Spannable, dst: SpannableStringBuilder) {
    for (span in src.getSpans(0, src.length, Any::class.java)) {
        dst.removeSpan(span)
        dst.setSpan(
            span,
            dst.length - (src.length - src.getSpanStart(span)),
            dst.length - (src.length - src.getSpanEnd(span)),
            src.getSpanFlags(span)
        )
    }
}

/**
 * Only spans that end at or after position are changed; spans ending before the cut keep their
 * flags.
 */
private fun extendSpans(src: SpannableStringBuilder, position: Int) {
    for (span in src.getSpans(0, src.length, Any::class.java)) {
        val right = src.getSpanEnd(span)
        if (right < position) {
            continue
        }
        val left = src.getSpanStart(span)
        var flags = src.getSpanFlags(span)
        // Clears both inclusivity bits and then sets EXCLUSIVE_INCLUSIVE, so the span grows when
        // text is inserted at its end, such as the ellipsis inserted at the cut.
        flags = flags and (Spanned.SPAN_EXCLUSIVE_INCLUSIVE or Spanned.SPAN_INCLUSIVE_EXCLUSIVE).inv()
        src.removeSpan(span)
        src.setSpan(span, left, right, flags or Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}
