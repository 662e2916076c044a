/*
 * Paints a text background spanning several lines as three kinds of segment: the first line from
 * startOffset to its far edge, each middle line edge to edge, and the last line from its near edge
 * to endOffset. The reading direction of startLine's paragraph picks which edges are used.
 */
package ui.text.background

import android.graphics.Canvas
import android.text.Layout
import android.view.View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Cd_2
import com.yandex.div2.Hd_2

internal class MultiLineBackgroundDrawer(
    private val view: View,
    private val resolver: ExpressionResolver
) : BackgroundDrawer() {

    override fun draw(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startOffset: Int,
        endOffset: Int,
        border: Hd_2?,
        corners: Cd_2?
    ) {
        val layoutDirection = layout.getParagraphDirection(startLine)
        // For left-to-right text the first segment runs from startOffset to the line's right edge;
        // for right-to-left text it runs to the left edge, so left can exceed right.
        val leftSideFirstLine = when (layoutDirection) {
            Layout.DIR_RIGHT_TO_LEFT -> layout.getLineLeft(startLine)
            else -> layout.getLineRight(startLine)
        }.toInt()

        val bottomFirstLine = getLineBottom(layout, startLine)
        val topFirstLine = getLineTop(layout, startLine)

        val painter = SegmentPainter(
            view.resources.displayMetrics,
            border,
            corners,
            canvas,
            resolver
        ).apply {
            // first line
            drawFirstLine(
                left = startOffset,
                top = topFirstLine,
                right = leftSideFirstLine,
                bottom = bottomFirstLine
            )
        }

        // middle lines
        for (line in startLine + 1 until endLine) {
            val top = getLineTop(layout, line)
            val bottom = getLineBottom(layout, line)

            painter.drawMiddleLine(
                left = layout.getLineLeft(line).toInt(),
                top = top,
                right = layout.getLineRight(line).toInt(),
                bottom = bottom
            )
        }

        // last line
        val rightSideLastLine = when (layoutDirection) {
            // Both ends are read from endLine, so the last segment starts at the last line's
            // edge.
            Layout.DIR_RIGHT_TO_LEFT -> layout.getLineRight(endLine)
            else -> layout.getLineLeft(endLine)
        }.toInt()

        val layoutRightBottom = getLineBottom(layout, endLine)

        // endOffset bounds the last segment, just as startOffset bounds the first.
        painter.drawLastLine(
            left = rightSideLastLine,
            top = getLineTop(layout, endLine),
            right = endOffset,
            bottom = layoutRightBottom
        )
    }
}
