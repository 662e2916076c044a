/*
 * Widens a text range so it fully covers every MentionSpan that overlaps it.
 */
package app.input

import android.text.Spannable
import mentions.MentionSpan

class SpanRangeFinder {

    fun findSpanBounds(spannable: Spannable, start: Int, end: Int): Pair<Int, Int> {
        val candidates = spannable.getSpans(start, end, MentionSpan::class.java)
        var start2 = spannable.length
        var end2 = 0
        candidates.forEach {
            val start3 = spannable.getSpanStart(it)
            val end3 = spannable.getSpanEnd(it)
            if (start3 < start2) {
                start2 = start3
            }
            if (end3 > end2) {
                end2 = end3
            }
        }
        // Example: spans at 3..8 and 10..15 with range 5..12 give 3..15. With no spans, start2
        // stays length and end2 stays 0, so the input range comes back unchanged.
        return Pair(if (start > start2) start2 else start, if (end < end2) end2 else end)
    }
}
