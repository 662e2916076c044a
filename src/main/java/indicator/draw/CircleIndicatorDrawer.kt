/*
 * Draws circular indicator dots on a Canvas and reuses one Paint across calls: drawInRect fills
 * the active circle inside a given box, and drawItem fills one item circle around a center point.
 */
package indicator.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import layout.spacing.IndicatorStyle
import layout.spacing.ItemSize
import layout.spacing.ItemSize.CircleSize

class CircleIndicatorDrawer(private val params: IndicatorStyle) :
    IndicatorDrawer {
    private val paint: Paint = Paint()
    private val rect: RectF = RectF()
    override fun drawInRect(canvas: Canvas, rect: RectF) {
        paint.color = params.activeShape.color
        // The radius is half the box width and the height is ignored, so a box spanning x 0..20
        // gives a radius of 10 at the box center.
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, this.paint)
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
        // Any size other than CircleSize throws ClassCastException.
        val circleSize = itemSize as CircleSize
        paint.color = color
        rect.apply {
            left = centerX - circleSize.radius
            top = centerY - circleSize.radius
            right = centerX + circleSize.radius
            bottom = centerY + circleSize.radius
        }
        canvas.drawCircle(rect.centerX(), rect.centerY(), circleSize.radius, paint)
    }
}
