/*
 * A text span that shifts the baseline so glyphs sit at the top, center or bottom of each line. It
 * works in two stages. drawBackground records each covered line's top and bottom, relative to the
 * baseline, in a queue. updateDrawState then takes one entry per call and adjusts baselineShift.
 * The recorded arrays are reused through a pool shared by all instances.
 */
package div.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.LineBackgroundSpan
import pool.ObjectPool
import com.yandex.div.core.view2.spannable.TextVerticalAlignment
import java.util.LinkedList
import javax.inject.Provider
import kotlin.math.roundToInt

internal class LineVerticalAlignmentSpan(
    private val textSize: Int,
    private val alignment: TextVerticalAlignment,
    private val layoutProvider: Provider<Layout>,
) : CharacterStyle(), LineBackgroundSpan {

    private var needsClear = false

    private val fontMetrics = Paint.FontMetricsInt()

    // Line top and bottom relative to the baseline, queued in drawBackground and consumed in updateDrawState.
    private val pendingLines = LinkedList<IntArray>()

    companion object {
        private val linePool = ObjectPool<IntArray>(16)
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        // The first drawBackground after any updateDrawState starts a new pass, so leftover queued
        // lines are dropped.
        if (needsClear) {
            pendingLines.clear()
        }
        needsClear = false
        // Non-Spanned text, and lines outside the span's range, queue nothing.
        val spanned = text as? Spanned ?: return
        if (
            spanned.getSpanStart(this@LineVerticalAlignmentSpan) > end
            || spanned.getSpanEnd(this@LineVerticalAlignmentSpan) < start
        ) {
            return
        }
        val layout = layoutProvider.get()
        // The layout's spacingAdd is removed from the bottom of every line but the last, so the
        // alignment ignores that added gap.
        val extraSpacing = if (lineNumber == layout.lineCount - 1) {
            0
        } else {
            layout.spacingAdd.roundToInt()
        }
        val line = linePool.acquire() ?: IntArray(2)
        // For example, top 100, baseline 130 and bottom 140 give [-30, 10].
        line[0] = top - baseline
        line[1] = bottom - baseline - extraSpacing
        pendingLines.add(line)
    }

    override fun updateDrawState(paint: TextPaint) {
        needsClear = true
        if (pendingLines.isEmpty()) {
            return
        }
        val line = pendingLines.remove()
        val top = line[0]
        val bottom = line[1]
        linePool.release(line)

        if (textSize > 0) {
            paint.textSize = textSize.toFloat()
        }
        paint.getFontMetricsInt(fontMetrics)
        when (alignment) {
            TextVerticalAlignment.TOP -> {
                // With top -30 and ascent -20, the shift grows by -10, moving the text up 10
                // pixels so its ascent meets the line top.
                paint.baselineShift += top - fontMetrics.ascent
            }

            TextVerticalAlignment.CENTER -> {
                // With top -30, bottom 10, ascent -20 and descent 6, this is -10 - (-7) = -3.
                paint.baselineShift += ((top + bottom) / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2)
            }

            TextVerticalAlignment.BOTTOM -> {
                paint.baselineShift += bottom - fontMetrics.descent
            }
        }
    }
}
