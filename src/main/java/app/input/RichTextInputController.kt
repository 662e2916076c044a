/*
 * Applies markdown-style formatting to ranges of an EditText's text. bindInput must run first,
 * because the view and the mention callback are lateinit. applyFormatAt trims the range, refuses
 * some cases, wraps a copy through LineWrapper and buildFormattedText, splits style spans that
 * cross the range and replaces it. It then re-adds mentions through the callback at shifted
 * positions and places the cursor. wrapRangeWithFormat does only the wrap-and-replace part, and
 * toggleSelectionFormatting strips code spans and splits the other styled spans around the
 * selection.
 */
package app.input

import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import app.imageloader.ExperimentFlags
import com.yandex.messaging.R
import com.yandex.messaging.formatting.RichTextParser
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.formatting.StyleTransformer
import experiments.ExperimentConfig
import mentions.MentionSpan
import theme.ThemeColors
import javax.inject.Inject

class RichTextInputController @Inject constructor(
    private val activity: Activity,
    private val messageFormatter: SpannableFormatter,
    private val richTextParser: RichTextParser,
    private val styleTransformer: StyleTransformer,
    private val experimentConfig: ExperimentConfig,
) {

    private lateinit var inputView: EditText
    /**
     * Called with a new start, end and mention text to re-add each mention after applyFormatAt
     * replaces its range.
     */
    private lateinit var mentionAction: (Int, Int, String) -> Unit
    private val lineWrapper = LineWrapper()

    /**
     * Removes code spans in the selection and splits the other formatting spans around it.
     */
    fun toggleSelectionFormatting() {
        val spannable = inputView.text
        val start = inputView.selectionStart
        val end = inputView.selectionEnd
        val styleSpans = getStyleSpans(spannable, start, end)

        for (span in styleSpans) {
            val formatType = styleTransformer.getFormatType(span)
            // Only spans the transformer knows a format for, plus links, are touched; other
            // CharacterStyle spans stay as they are.
            if (formatType != null || span is URLSpan) {
                // The code span is removed over its whole extent, not only inside the selection.
                if (formatType == MarkdownSyntax.CodeBlock.opening) {
                    spannable.removeSpan(span)
                } else {
                    splitSpan(spannable, span, start, end) { applyFormatToStyle(span, it) }
                }
            }
        }
        inputView.setText(spannable)
        inputView.setSelection(end)
    }

    /**
     * The returned style comes from styleTransformer.transform(from) alone.
     */
    private fun applyFormatToStyle(from: CharacterStyle, to: CharacterStyle) =
        styleTransformer.transform(from)

    private fun containsEmoji(spannable: CharSequence): Boolean {
        // Asks EmojiCompat to replace every emoji in the whole text with an EmojiSpan, so any such
        // span means an emoji is present. EmojiCompat must already be initialized, or get()
        // throws.
        val processed =  EmojiCompat.get().process(spannable, 0, spannable.length, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_ALL)
        if (processed !is Spannable) {
            return false
        }

        val spans = processed.getSpans(0, processed.length, EmojiSpan::class.java).toList()
        return spans.isNotEmpty()
    }

    private fun findStylesOfType(
        spannable: Editable,
        start: Int,
        end: Int,
        formattingType: MarkdownSyntax
    ) = getStyleSpans(spannable, start, end).filter {
        styleTransformer.getFormatType(it) == formattingType.opening
    }

    /**
     * Only a span reaching from at or before start to at or after end counts; a span over 0..10
     * covers 2..5, while one over 3..10 does not.
     */
    private fun findCoveringStyle(
        spannable: Editable,
        start: Int,
        end: Int,
        formattingType: MarkdownSyntax,
    ): CharacterStyle? {
        return getStyleSpans(spannable, start, end).find {
            styleTransformer.getFormatType(it) == formattingType.opening
                    && spannable.getSpanStart(it) <= start
                    && spannable.getSpanEnd(it) >= end
        }
    }

    /**
     * Returns the range shrunk to its first and last non-whitespace characters, end exclusive: "
     * ab " with 0..5 gives 2..4. An empty or all-whitespace range gives -1 to -1.
     */
    private fun trimmedRange(
        spannable: String,
        start: Int,
        end: Int
    ): Pair<Int, Int> {
        val section = spannable.substring(start, end)
        val indexOfFirstNonBlankCharacter = section.indexOfFirst { !it.isWhitespace() }
        val indexOfLastNonBlankCharacter = section.indexOfLast { !it.isWhitespace() }

        if (indexOfFirstNonBlankCharacter != -1 && indexOfLastNonBlankCharacter != -1) {
            return indexOfFirstNonBlankCharacter + start to indexOfLastNonBlankCharacter + start + 1
        }

        return -1 to -1
    }

    /**
     * Walks back from end, clamped to the length, over whitespace but never below start; "ab  "
     * with 0..4 gives 2.
     */
    private fun trimEnd(spannable: Spannable, start: Int, end: Int): Int {
        val cappedEnd = end.coerceAtMost(spannable.length)
        val floorStart = start.coerceAtLeast(0)
        var position = cappedEnd
        while (position > floorStart && spannable[position - 1].isWhitespace()) {
            position--
        }
        return position
    }

    private fun trimStart(spannable: Spannable, start: Int, end: Int): Int {
        val floorStart = start.coerceAtLeast(0)
        val cappedEnd = end.coerceAtMost(spannable.length)
        var position = floorStart
        while (position < cappedEnd && spannable[position].isWhitespace()) {
            position++
        }
        return position
    }

    private fun getStyleSpans(spannable: Spannable, start: Int, end: Int) =
        spannable.getSpans(start, end, CharacterStyle::class.java)

    /**
     * Checks only for CodeBlock styles, whatever format the caller is applying.
     */
    private fun hasStyleOfType(spannable: Editable, start: Int, end: Int) =
        findStylesOfType(spannable, start, end, MarkdownSyntax.CodeBlock).isNotEmpty()

    private fun removeStylesOfType(
        spannable: Editable,
        start: Int,
        end: Int,
        formattingType: MarkdownSyntax
    ) {
        getStyleSpans(spannable, start, end).filter {
            styleTransformer.getFormatType(it) == formattingType.opening
        }.forEach {
            spannable.removeSpan(it)
        }
    }

    /**
     * Each style span meeting the range keeps its part before start and gets a transformed style
     * on its part after end, which leaves the range itself unstyled.
     */
    private fun transformStylesInRange(spannable: Spannable, start: Int, end: Int) {
        for (style in getStyleSpans(spannable, start, end)) {
            splitSpan(spannable, style, start, end) { transformStyle(style, it) }
        }
    }

    private fun transformStyle(from: CharacterStyle, to: CharacterStyle) =
        styleTransformer.transform(from)

    /**
     * Takes a span off the range start..end while keeping what lies outside it. The original span
     * object returns on the part before start, and the transformed span goes on the part after
     * end; each part is trimmed of whitespace and dropped if nothing is left. For "hello world"
     * with a span over 0..11 and range 3..5, the span goes back on 0..3 and the new span on 6..11,
     * because the space at 5 is trimmed.
     */
    private fun splitSpan(
        spannable: Spannable,
        span: CharacterStyle,
        start: Int,
        end: Int,
        transform: (toReplace: CharacterStyle) -> CharacterStyle?
    ) {
        val spanStart = spannable.getSpanStart(span)
        val spanEnd = spannable.getSpanEnd(span)
        // transform runs before the overlap test, so it is called even for spans that are then
        // left untouched.
        val newSpan = transform(span)

        // When the bounds intersect, replace the existing span with a new one
        if (spanStart >= end || spanEnd <= start) {
            return
        }

        spannable.removeSpan(span)

        if (spanStart < start) {
            val cappedSpannedPart = trimStart(
                spannable,
                spanStart,
                start
            )

            val before = trimEnd(
                spannable,
                cappedSpannedPart,
                start
            )
            if (cappedSpannedPart < before) {
                spannable.setSpan(span, cappedSpannedPart, before, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        if (spanEnd > end && newSpan != null) {
            val afterFormattedPart = trimStart(
                spannable,
                end,
                spanEnd
            )
            val after = trimEnd(
                spannable,
                afterFormattedPart,
                spanEnd
            )
            if (after > afterFormattedPart) {
                spannable.setSpan(
                    newSpan,
                    afterFormattedPart,
                    after,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun bindInput(input: EditText, mentionAction: (Int, Int, String) -> Unit) {
        this.inputView = input
        this.mentionAction = mentionAction
    }

    fun buildFormattedText(
        symbolsStart: CharSequence,
        text: Spannable,
        symbolsEnd: CharSequence = symbolsStart,
        formattingType: MarkdownSyntax,
        // When set, the formatted result is used regardless of the experiment flag.
        useCompactTextElements: Boolean = false
    ): SpannableStringBuilder {
        // Wraps first, then parses and formats the wrapped text; when formatting is not allowed,
        // the wrapped text is returned with its symbols as literal characters.
        val wrappedSpannable = lineWrapper.wrap(
            text,
            formattingType,
            symbolsStart,
            symbolsEnd
        )
        val parsed = richTextParser.parse(wrappedSpannable)
        val formatted = parsed.let(messageFormatter::formatStrict)
            .takeIf { useCompactTextElements || ExperimentFlags.isFormattingEnabled(experimentConfig) }
            ?: wrappedSpannable

        rejectMentionSpans(formatted)

        return formatted
    }

    /**
     * Applies the specified format directly to the range provided rather than reading the
     * currently selected range.
     */
    fun applyFormatAt(
        format: MarkdownSyntax,
        start: Int,
        end: Int
    ) {
        val editableText = inputView.editableText
        // "  ab " at 0..5 becomes 2..4, so the symbols hug the text and the surrounding spaces
        // stay outside.
        val (trimmedStart, trimmedEnd) = trimmedRange(editableText.toString(), start, end)

        // A blank range only moves the cursor to end.
        if (trimmedStart == -1 || trimmedEnd == -1) {
            inputView.setSelection(end)
            return
        }

        // A copy of the trimmed text that keeps its spans; the cast holds when the Editable's
        // subSequence returns an Editable, as SpannableStringBuilder's does.
        val span = editableText.subSequence(trimmedStart, trimmedEnd) as Editable
        val isCodeFormat = format == MarkdownSyntax.CodeBlock

        // Code formatting is refused over text that contains emoji.
        if (isCodeFormat && containsEmoji(span)) {
            inputView.setSelection(end)
            return
        }

        // Any existing code style in the range blocks every format, not just code.
        if (hasStyleOfType(editableText, trimmedStart, trimmedEnd)) {
            inputView.setSelection(end)
            return
        }

        // A same-format span that already covers the whole range makes this call a no-op.
        val styleToUnify = findCoveringStyle(editableText, trimmedStart, trimmedEnd, format)

        if (styleToUnify != null) {
            inputView.setSelection(end)
            return
        }

        // Same-format styles are dropped from the copy so the result does not stack them.
        removeStylesOfType(span, 0, span.length, format)

        val mentionSpansToShift = span.getSpans(
            0,
            span.length,
            MentionSpan::class.java
        )

        // Mention offsets, relative to trimmedStart, are read from the view before the replace
        // moves or removes those spans.
        val mentionStartPositions = mentionSpansToShift.map { mention -> inputView.text.getSpanStart(mention) - trimmedStart}
        val mentionEndPositions = mentionSpansToShift.map { mention -> inputView.text.getSpanEnd(mention) - trimmedStart}

        val formattedText = buildFormattedText(
            formattingType = format,
            text = span,
            symbolsStart = format.opening,
            symbolsEnd = format.closing
        )

        val editable = inputView.text
        
        // Runs before the replace, so styles crossing the range boundaries keep their outside
        // parts while their inside parts give way to the formatted text.
        transformStylesInRange(
            spannable = editable,
            start = trimmedStart,
            end = trimmedEnd
        )
        
        inputView.text.replace(
            trimmedStart,
            trimmedEnd,
            formattedText
        )

        // Mentions shift right only by the opening length, and only when the result begins with
        // it; with opening ** and trimmedStart 4, a mention at 6..10 is re-added at 8..12.
        val openingShift = if (formattedText.startsWith(format.opening)) format.opening.length else 0
        mentionSpansToShift.indices.forEach { index ->
            val newStart = mentionStartPositions[index] + trimmedStart + openingShift
            val newEnd = mentionEndPositions[index] + trimmedStart + openingShift
            val mentionToShift = mentionSpansToShift[index]

            // Re-add the mentions at their new positions
            mentionAction(newStart, newEnd, mentionToShift.mentionText)
        }

        var newIndex = end

        // Code formatting moves the cursor one position further
        if (format == MarkdownSyntax.CodeBlock) {
            newIndex += 1
        }

        // When the formatted text is shorter than the source, the cursor goes to the end of the
        // inserted text instead.
        if (formattedText.length < span.length) {
            newIndex = trimmedStart + formattedText.length
        }
        inputView.setSelection(newIndex)
    }

    fun wrapRangeWithFormat(
        format: MarkdownSyntax,
        start: Int,
        end: Int
    ) {
        // Wrap the range with markdown characters and leave the cursor after the text
        // by setting the cursor's selection index to text.length after wrapping

        val editable = inputView.editableText.subSequence(start, end) as Editable
        
        // Unlike applyFormatAt, this method neither trims nor checks the range, and it does not
        // re-add mentions.
        val formattedText = buildFormattedText(
            formattingType = format,
            text = editable,
            symbolsStart = format.opening,
            symbolsEnd = format.closing
        )

        inputView.text.replace(
            start,
            end,
            formattedText
        )

        inputView.setSelection(start + formattedText.length)
    }

    /**
     * Throws NullPointerException when the text holds any EmptyMarker span, and returns normally
     * otherwise.
     */
    fun rejectMentionSpans(text: SpannableStringBuilder) {
        val mentionSpan = text.getSpans(0, text.length, EmptyMarker::class.java).firstOrNull()
        if (mentionSpan != null) {
            requireNotNull(mentionSpan)
            ThemeColors.resolveColor(activity, R.attr.messagingOutgoingLinkColor)
            throw NullPointerException()
        }
    }

}
