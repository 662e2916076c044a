/*
 * Draws rounded-rectangle indicator items on a Canvas with a fill pass and an optional stroke
 * pass, reusing one fill Paint, one stroke Paint and one RectF across calls. drawInRect paints the
 * active shape into a given box, and drawItem builds a pixel-aligned box around a center point and
 * insets it for the stroke.
 */
package indicator.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.ceil
import layout.spacing.IndicatorShape.RoundedRectShape
import layout.spacing.IndicatorStyle
import layout.spacing.ItemSize
import layout.spacing.ItemSize.RoundedRectSize

class RoundRectIndicatorDrawer(private val params: IndicatorStyle) :
    IndicatorDrawer {
    private val fillPaint: Paint = Paint()
    /**
     * The stroke style is set once here, and later calls change only its color and width.
     */
    private val strokePaint: Paint = Paint().apply { style = Paint.Style.STROKE }
    private val rect: RectF = RectF()
    override fun drawInRect(canvas: Canvas, rect: RectF) {
        // Throws ClassCastException unless the style's active shape is a RoundedRectShape, which
        // IndicatorDrawerFactory pairs with this class.
        val indicatorShape = params.activeShape as RoundedRectShape
        val itemSize = indicatorShape.itemSize
        fillPaint.color = params.activeShape.color

        canvas.drawRoundRect(
            rect, itemSize.cornerRadius, itemSize.cornerRadius, fillPaint
        )
        // A zero color or a zero width skips the outline and leaves only the fill.
        if (indicatorShape.strokeColor == 0 || indicatorShape.strokeWidth == 0f) {
            return
        }
        strokePaint.apply {
            color = indicatorShape.strokeColor
            strokeWidth = indicatorShape.strokeWidth
        }
        canvas.drawRoundRect(
            rect, itemSize.cornerRadius, itemSize.cornerRadius, strokePaint
        )
    }

    override fun drawItem(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        itemSize: ItemSize,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    ) {
        val roundRectSize = itemSize as RoundedRectSize
        fillPaint.color = color
        rect.apply {
            // Coordinates are rounded up to whole pixels
            left = ceil(centerX - roundRectSize.itemWidth / 2.0f)
            top = ceil(centerY - roundRectSize.itemHeight / 2.0f)
            right = ceil(centerX + roundRectSize.itemWidth / 2.0f)
            bottom = ceil(centerY + roundRectSize.itemHeight / 2.0f)
        }
        // The stroke is centered on the edge, so insetting by half its width keeps it inside the
        // box. For example, centerX 10.3 and width 6 give left 8 and right 14, and a stroke of 2
        // moves them to 9 and 13.
        if (strokeWidth > 0f) {
            val halfStroke = strokeWidth / 2.0f
            rect.apply {
                left += halfStroke
                top += halfStroke
                right -= halfStroke
                bottom -= halfStroke
            }
        }
        canvas.drawRoundRect(
            rect, roundRectSize.cornerRadius, roundRectSize.cornerRadius, fillPaint
        )
        if (strokeColor == 0 || strokeWidth == 0f) {
            return
        }
        strokePaint.apply {
            this.color = strokeColor
            this.strokeWidth = strokeWidth
        }
        canvas.drawRoundRect(
            rect, roundRectSize.cornerRadius, roundRectSize.cornerRadius, strokePaint
        )
    }
}
