/*
 * Wraps text for bidi display using the direction of the line it joins, finds line starts, and
 * detects emoji spans.
 */
package app.imageloader

import android.text.Editable
import android.text.Spanned
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.emoji2.text.EmojiSpan

/**
 * The direction comes from target's first strong character between the line start and end, and
 * defaults to LTR when no strong character is found.
 */
fun CharSequence.wrapFromLineStart(target: CharSequence, end: Int = target.length): CharSequence {
    val lineStart = target.findLineStart(end)
    // The direction is detected from the target's text between the line start and the given end
    val newText = BidiFormatter.getInstance(
        TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR.isRtl(
            target,
            lineStart,
            end - lineStart
        )
    )
        .unicodeWrap(this)
    return newText
}

/**
 * Scans back to just after the previous newline; in "ab\ncd", index 5 gives 3, and index 0 gives
 * 0.
 */
fun CharSequence.findLineStart(index: Int): Int {
    var i = index
    while (i > 0) {
        if (this[i-1] == '\n') {
            break
        }
        --i
    }
    return i
}

/**
 * True only for Spanned text that holds at least one EmojiSpan; other span types are ignored.
 */
val CharSequence.hasSpans: Boolean
    get() = (this is Spanned) && getSpans(0, length, EmojiSpan::class.java).isNotEmpty()

/**
 * The direction is taken from this text before start, then the range is replaced; the returned
 * text is the wrapped form and may be longer than source.
 */
fun Editable.replaceWithUnicodeWrap(start: Int, end: Int, source: CharSequence): CharSequence {
    val newText = source.wrapFromLineStart(this, start)
    replace(start, end, newText)
    return newText
}
