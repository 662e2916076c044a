/*
 * Paints a text background that sits on one line as a single segment between the two offsets, with
 * its top and bottom taken from startLine.
 */
package ui.text.background

import android.graphics.Canvas
import android.text.Layout
import android.view.View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Cd_2
import com.yandex.div2.Hd_2
import kotlin.math.max
import kotlin.math.min

internal class SingleLineBackgroundDrawer(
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
        val layoutTop = getLineTop(layout, startLine)
        val layoutRightBottom = getLineBottom(layout, startLine)
        // The offsets may arrive in either order: startOffset 120 and endOffset 40 give left 40
        // and right 120.
        val layoutLeft = min(startOffset, endOffset)
        val layoutRight = max(startOffset, endOffset)

        val painter = SegmentPainter(
            view.resources.displayMetrics,
            border,
            corners,
            canvas,
            resolver
        )
        painter.drawSingleLine(
            left = layoutLeft,
            top = layoutTop,
            right = layoutRight,
            bottom = layoutRightBottom
        )
    }
}
