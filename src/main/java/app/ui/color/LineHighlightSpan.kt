/*
 * Draws a solid rectangle behind each text line, grown by padding on the left and right, and
 * restores the paint color afterwards.
 */
package app.ui.color

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import kotlin.math.roundToInt

class LineHighlightSpan(
    private val color: Int,
    private val padding: Int,
) : LineBackgroundSpan {

    /**
     * Reused on every draw call instead of allocating a Rect per line.
     */
    private val bounds = Rect()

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
        lineNumber: Int,
    ) {
        val lineWidth = paint.measureText(text, start, end).roundToInt()
        val lineHeightOffset = if (lineNumber == 0) padding / 2 else -(padding / 2)
        val highlightWidth = lineWidth + padding

        bounds.set(
            left - padding,
            top - lineHeightOffset,
            left + highlightWidth,
            bottom + padding / 2,
        )

        val originalColor = paint.color
        paint.color = color
        canvas.drawRect(bounds, paint)
        paint.color = originalColor
    }
}
