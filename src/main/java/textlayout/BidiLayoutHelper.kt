/*
 * Splits the layout's text into paragraphs at newlines, then lazily builds and caches a
 * java.text.Bidi for each paragraph. These are used to place the caret at the edges of layout
 * lines in mixed-direction text and to list a line's directional runs. Paragraph indexes
 * (lineEnds, getBidi, isRtlLine, getLineStartOffset) are not the Layout's line indexes.
 * getLineForOffset maps a text offset to a paragraph. Paragraph ends and cached Bidi objects are
 * computed from the text once and never refreshed.
 */
package textlayout

import android.text.Layout
import android.text.TextUtils
import java.text.Bidi

internal class BidiLayoutHelper(private val layout: Layout) {

    /**
     * Clamps offset to its line's end before asking the Layout for the primary or secondary caret
     * position.
     */
    private fun getHorizontalOffset(offset: Int, primary: Boolean): Float {
        val lineIndex = layout.getLineForOffset(offset)
        val safeOffset = offset.coerceAtMost(layout.getLineEnd(lineIndex))
        return if (primary) layout.getPrimaryHorizontal(safeOffset) else layout.getSecondaryHorizontal(safeOffset)
    }

    /**
     * Exclusive end offset of each paragraph, newline included; the last entry is the text length.
     */
    private val lineEnds: List<Int>
    /**
     * Shared between getBidi calls so paragraphs that need no Bidi reuse one array.
     */
    private var charBuffer: CharArray? = null

    init {
        // For "ab\ncd" this yields [3, 5]. For "ab\n" it yields only [3], since a trailing newline
        // adds no empty paragraph. Empty text yields [0], so there is always at least one
        // paragraph.
        lineEnds = buildList {
            var cursor = 0
            while (true) {
                cursor = layout.text?.indexOf('\n', cursor)!!
                if (cursor < 0) cursor = layout.text?.length!!
                else cursor++
                add(cursor)
                if (cursor >= layout.text?.length!!) break
            }
        }
    }

    /**
     * Placed after the init block because initializers run in textual order and these need
     * lineEnds filled.
     */
    private val bidiCache = MutableList<Bidi?>(lineEnds.size) { null }
    /**
     * Separate flags are needed because null is itself a cached result, meaning no reordering.
     */
    private val bidiComputed = BooleanArray(lineEnds.size)
    private val lineCount: Int = lineEnds.size

    /**
     * Takes a paragraph index and returns null when the paragraph needs no bidi handling or
     * resolves to a single run.
     */
    fun getBidi(line: Int): Bidi? {
        if (bidiComputed[line]) return bidiCache[line]
        val lineStart = if (line == 0) 0 else lineEnds[line - 1]
        val lineEnd = lineEnds[line]
        val length = lineEnd - lineStart
        // Reuse charBuffer if possible
        var lineChars = charBuffer
        if (lineChars == null || lineChars.size < length) {
            lineChars = CharArray(length)
        }
        TextUtils.getChars(layout.text, lineStart, lineEnd, lineChars, 0)
        val bidi = if (Bidi.requiresBidi(lineChars, 0, length)) {
            val isRtl = isRtlLine(line)
            // The base direction is the Layout's paragraph direction, not the first strong
            // character.
            val result = Bidi(lineChars, 0, null, 0, length, if (isRtl) Bidi.DIRECTION_RIGHT_TO_LEFT else Bidi.DIRECTION_LEFT_TO_RIGHT)
            if (result.runCount == 1) null else result
        } else null
        bidiCache[line] = bidi
        bidiComputed[line] = true
        // Keep the chars for reuse only when no Bidi was built from them
        charBuffer = if (bidi != null) {
            // A Bidi built on the shared buffer drops that buffer; one built on a fresh array
            // leaves the older buffer in place.
            if (lineChars === charBuffer) null else charBuffer
        } else {
            lineChars
        }
        return bidi
    }

    /**
     * Only with handleLtrRtl are caret positions at layout line edges adjusted; every other case
     * goes straight to the Layout.
     */
    fun getCursorX(offset: Int, primary: Boolean, handleLtrRtl: Boolean): Float {
        if (!handleLtrRtl) return getHorizontalOffset(offset, primary)
        val lineIndex = layout.lineForOffset(offset, handleLtrRtl)
        val lineStart = layout.getLineStart(lineIndex)
        val lineEnd = layout.getLineEnd(lineIndex)
        if (offset != lineStart && offset != lineEnd || offset == 0 || offset == layout.text.length) {
            return getHorizontalOffset(offset, primary)
        }
        // The upstream lookup keeps an offset equal to a paragraph end in that paragraph.
        val lineForInfo = getLineForOffset(offset, handleLtrRtl)
        var isRtl = isRtlLine(lineForInfo)
        // Runs are computed without trailing whitespace, so the line's edges follow its last
        // visible character.
        val trimmedLineEnd = trimTrailingWhitespace(lineEnd, lineStart)
        val baseOffset = getLineStartOffset(lineForInfo)
        val relStart = lineStart - baseOffset
        val relTrimmedLineEnd = trimmedLineEnd - baseOffset

        val bidi = getBidi(lineForInfo)
        val bidiLine = bidi?.createLineBidi(relStart, relTrimmedLineEnd)
        // With one direction on the line, the caret takes the left or right edge. For example,
        // take an LTR paragraph whose first char is LTR, with a primary caret at lineStart. isRtl
        // flips to true, so the left edge is returned. The same caret at lineEnd gets the right
        // edge.
        if (bidiLine == null || bidiLine.runCount == 1) {
            val charRtl = layout.isRtlCharAt(lineStart)
            if (primary || isRtl == charRtl) {
                isRtl = !isRtl
            }
            return if (offset == lineStart && isRtl || offset != lineStart && !isRtl) {
                layout.getLineLeft(lineIndex)
            } else {
                layout.getLineRight(lineIndex)
            }
        }

        // Run bounds are relative to relStart, so adding lineStart gives text offsets; an odd
        // level means right-to-left.
        val runs = Array(bidiLine.runCount) { index ->
            val lineRunStart = bidiLine.getRunStart(index)
            val lineRunEnd = bidiLine.getRunLimit(index)
            val runIsRtl = bidiLine.getRunLevel(index) % 2 == 1
            BidiRun(
                start = lineStart + lineRunStart,
                end = lineStart + lineRunEnd,
                isRtl = runIsRtl
            )
        }

        val runLevels = ByteArray(bidiLine.runCount) { bidiLine.getRunLevel(it).toByte() }
        // After this, runs are in visual order: index 0 is leftmost and array neighbours are
        // screen neighbours.
        Bidi.reorderVisually(runLevels, 0, runs, 0, runs.size)

        // No run ends inside trailing whitespace, so such an offset is compared at the trimmed
        // position: for "abc  " at 0, offset 5 becomes 3.
        val offsetToCompare = if (offset > trimmedLineEnd) {
            trimTrailingWhitespace(offset, lineStart)
        } else {
            offset
        }

        var runIndex = -1
        if (offset == lineStart) {
            for (i in runs.indices) {
                val lineRun = runs[i]
                if (lineRun.start == offset) {
                    runIndex = i
                    break
                }
            }
            val run = runs[runIndex]
            // At the start, direction flips when primary or when paragraph and run agree. At the
            // end below, it flips only for a secondary caret on a run against the paragraph. An
            // outermost run gives a line edge; otherwise the visual neighbour's start or end does.
            if (primary || isRtl == run.isRtl) {
                isRtl = !isRtl
            }
            if (runIndex == 0 && isRtl) {
                return layout.getLineLeft(lineIndex)
            }
            if (runIndex == runs.lastIndex && !isRtl) {
                return layout.getLineRight(lineIndex)
            }

            return if (isRtl) {
                layout.getPrimaryHorizontal(runs[runIndex - 1].start)
            } else {
                layout.getPrimaryHorizontal(runs[runIndex + 1].start)
            }
        }

        for (i in runs.indices) {
            val lineRun = runs[i]
            if (lineRun.end == offsetToCompare) {
                runIndex = i
                break
            }
        }
        val run = runs[runIndex]
        if (!primary && isRtl != run.isRtl) {
            isRtl = !isRtl
        }
        if (runIndex == 0 && isRtl) {
            return layout.getLineLeft(lineIndex)
        }
        if (runIndex == runs.lastIndex && !isRtl) {
            return layout.getLineRight(lineIndex)
        }

        return if (isRtl) {
            layout.getPrimaryHorizontal(runs[runIndex - 1].end)
        } else {
            layout.getPrimaryHorizontal(runs[runIndex + 1].end)
        }
    }

    /**
     * Returns a layout line's runs in logical order, trailing whitespace included. Without a Bidi,
     * the whole line is one run with its first character's direction.
     */
    fun getBidiRuns(line: Int): Array<BidiRun> {
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        val lineForInfo = getLineForOffset(lineStart)
        val baseOffset = getLineStartOffset(lineForInfo)
        val relStart = lineStart - baseOffset
        val relEnd = lineEnd - baseOffset
        val bidi = getBidi(lineForInfo)
        val bidiLine = bidi?.createLineBidi(relStart, relEnd)
        if (bidiLine == null) return arrayOf(BidiRun(lineStart, lineEnd, layout.isRtlCharAt(lineStart)))
        val runs = Array(bidiLine.runCount) { index ->
            val lineRunStart = bidiLine.getRunStart(index)
            val lineRunEnd = bidiLine.getRunLimit(index)
            val runIsRtl = bidiLine.getRunLevel(index) % 2 == 1
            BidiRun(
                start = lineStart + lineRunStart,
                end = lineStart + lineRunEnd,
                isRtl = runIsRtl
            )
        }

        return runs
    }

    /**
     * Never trims past the line start.
     */
    fun getLineEndTrimmed(line: Int): Int {
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        return trimTrailingWhitespace(lineEnd, lineStart)
    }

    /**
     * With lineEnds [3, 5], offset 2 gets insertion point 0 and returns paragraph 0. Offset 3 is
     * found at index 0 and returns 1, or 0 when handleLtrRtl is set.
     */
    fun getLineForOffset(offset: Int, handleLtrRtl: Boolean = false): Int {
        var i = lineEnds.binarySearch(offset)
        i = if (i < 0) -i - 1 else i + 1
        return if (handleLtrRtl && i > 0 && offset == lineEnds[i - 1]) i - 1 else i
    }

    fun getLineStartOffset(line: Int): Int {
        return if (line == 0) 0 else lineEnds[line - 1]
    }

    /**
     * Covers space, newline, ogham space, U+2000 to U+200A except figure space, medium math space
     * and ideographic space; tab is not included.
     */
    fun isWhitespace(c: Char): Boolean {
        return c == ' ' || c == '\n' || c == '\u1680' || (c.code >= 0x2000 && c.code <= 0x200A && c != '\u2007') || c == '\u205F' || c == '\u3000'
    }

    data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

    /**
     * A paragraph index is mapped through its start offset to the layout line whose paragraph
     * direction is read.
     */
    fun isRtlLine(line: Int): Boolean {
        val lineStart = getLineStartOffset(line)
        val paraIndex = layout.getLineForOffset(lineStart)
        val dir = layout.getParagraphDirection(paraIndex)
        return dir == Layout.DIR_RIGHT_TO_LEFT
    }

    private fun trimTrailingWhitespace(lineEnd: Int, lineStart: Int): Int {
        var end = lineEnd
        // An all-whitespace line trims to lineStart.
        while (end > lineStart && isWhitespace(layout.text!![end - 1])) end--
        return end
    }
}

/**
 * The layout line of the offset; with upstream, an offset at a line's start belongs to the line
 * before it (the caret sits at the end of that line).
 */
private fun Layout.lineForOffset(offset: Int, upstream: Boolean): Int {
    val line = getLineForOffset(offset)
    return if (upstream && line > 0 && offset == getLineStart(line)) line - 1 else line
}
