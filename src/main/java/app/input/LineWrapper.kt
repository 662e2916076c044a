/*
 * Puts opening and closing markup symbols around a piece of text. If some line is blank and the
 * format is not excluded, each non-blank line is wrapped on its own, with its leading and trailing
 * whitespace kept outside the symbols and its spans shifted to match. Otherwise one pair of
 * symbols encloses the whole text.
 */
package app.input

import android.text.SpannableStringBuilder
import android.text.Spanned

class LineWrapper {
    /**
     * Formats that always get one pair of symbols around the whole text, even across blank lines.
     */
    private val excludedFormats = setOf(
        MarkdownSyntax.CodeBlock,
    )

    fun wrap(
        text: CharSequence,
        formattingType: MarkdownSyntax,
        symbolsStart: CharSequence,
        symbolsEnd: CharSequence
    ): SpannableStringBuilder {
        // With * as symbols, "a\nb" gives "*a\nb*" but "a\n\nb" gives "*a*\n\n*b*".
        return when (hasBlankLine(text, formattingType)) {
            true -> wrapLines(text, symbolsStart, symbolsEnd).let(::SpannableStringBuilder)
            false -> SpannableStringBuilder()
                .append(symbolsStart)
                .append(text)
                .append(symbolsEnd)
        }
    }

    private fun wrapLines(
        text: CharSequence,
        symbolsStart: CharSequence,
        symbolsEnd: CharSequence
    ): SpannableStringBuilder {
        // Other text is copied into a SpannableStringBuilder so that each split line comes back as
        // Spanned, carrying its spans.
        val builder = if (text is SpannableStringBuilder) {
            text
        } else {
            SpannableStringBuilder(text)
        }

        val wrapped = splitLines(builder)
            .map { line ->
                if (line.isBlank()) {
                    // Blank lines get no symbols, so no empty pair appears between paragraphs.
                    line
                } else {
                    // "  foo " splits into "  ", "foo" and " ", and then becomes "  *foo* ".
                    val leadingIndex = line.indexOfFirst { !it.isWhitespace() }
                    val leadingEnd = if (leadingIndex == -1) line.length else leadingIndex
                    val leading = line.subSequence(0, leadingEnd)
                    val remainder = line.subSequence(leadingEnd, line.length)
                    val trailingEnd = remainder.trimEnd().length
                    val core = remainder.subSequence(0, trailingEnd)
                    val trailing = remainder.subSequence(trailingEnd, remainder.length)

                    SpannableStringBuilder().apply {
                        append(leading)
                        append(symbolsStart)
                        append(core)
                        append(symbolsEnd)
                        append(trailing)

                        // If the line is a spannable, make sure to offset the position of each span
                        if (line is Spanned) {
                            val spans = line.getSpans(0, line.length, Any::class.java)
                            spans.forEach {
                                var start = line.getSpanStart(it)
                                var end = line.getSpanEnd(it)
                                val flags = line.getSpanFlags(it)

                                // Offsets before the core stay as they are; a start inside the
                                // core moves by the opening length, and one past the core moves by
                                // both lengths. With ** as symbols, leading 2 and core 3, a start
                                // of 2 becomes 4 and an end of 5 becomes 7, so a span ending at
                                // the core end stays inside the closing symbols.
                                if (start >= leadingEnd) {
                                    start += when {
                                        start >= leadingEnd && start < leadingEnd + core.length -> symbolsStart.length
                                        else -> symbolsStart.length + symbolsEnd.length
                                    }
                                }
                                if (end > leadingEnd) {
                                    end += when {
                                        end > leadingEnd && end <= leadingEnd + core.length -> symbolsStart.length
                                        else -> symbolsStart.length + symbolsEnd.length
                                    }
                                }

                                setSpan(it, start, end, flags)
                            }
                        }
                    }
                }
            }

        return SpannableStringBuilder().apply {
            // Add new lines between lines (not at the end)
            wrapped.forEachIndexed { index, line ->
                if (index > 0) {
                    append("\n")
                }
                append(line)
            }
        }
    }

    private fun splitLines(builder: SpannableStringBuilder): List<CharSequence> {
        val result = mutableListOf<CharSequence>()
        var start = 0

        // Looping while start equals the length as well yields a final empty piece after a
        // trailing newline, so the join turns "a\n" into "*a*\n".
        while (start <= builder.length) {
            var end = builder.indexOf('\n', startIndex = start)
            if (end == -1) {
                end = builder.length
            }

            result += builder.subSequence(start, end)
            start = end + 1
        }

        return result
    }

    private fun hasBlankLine(text: CharSequence, formattingType: MarkdownSyntax): Boolean {
        if (formattingType in excludedFormats) {
            return false
        }

        return text.lines().any { it.isBlank() }
    }
}
