package indicator.draw

import android.graphics.Canvas
import android.graphics.RectF
import layout.spacing.ItemSize

/**
 * Draws the items of a page indicator for one indicator shape.
 */
interface IndicatorDrawer {

    /**
     * Draws the active item filling the given rect.
     */
    fun drawInRect(canvas: Canvas, rect: RectF)

    /**
     * Draws one item of the given size and colours around the centre point.
     */
    fun drawItem(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        itemSize: ItemSize,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    )
}
