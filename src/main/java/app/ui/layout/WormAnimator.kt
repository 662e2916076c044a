/*
 * Animates a page indicator whose items keep the fixed inactive shape, while the active rectangle
 * stretches toward the next item and then contracts onto it. onSpacingChanged, onScaleChanged and
 * setItemWidth supply the spacing, an optional width and the scroll progress. getCellRect turns
 * these into the stretched bounds.
 */
package app.ui.layout

import android.graphics.RectF
import layout.spacing.IndicatorShape
import layout.spacing.IndicatorStyle
import layout.spacing.ItemSize

internal class WormAnimator(private val styleParams: IndicatorStyle) : ItemLayoutHost {
    private val itemShape : ItemSize
    private val rect = RectF()
    private var progress: Float = 0f
    private var distance: Float = 0f
    private var itemSize: Float = 0f

    init{
        itemShape = when(val shape = styleParams.inactiveShape){
            is IndicatorShape.CircleShape -> {
                shape.itemSize
            }
            is IndicatorShape.RoundedRectShape -> {
                // Rounded rectangles grow by their stroke width so the stored size includes the
                // outline.
                shape.itemSize.copy(itemWidth = shape.itemSize.itemWidth + shape.strokeWidth, itemHeight = shape.itemSize.itemHeight + shape.strokeWidth)
            }
        }
    }

    override fun onSpacingChanged(spacing: Float) {
        distance = spacing
    }

    override fun onScaleChanged(scale: Float) {
        itemSize = scale
    }

    override fun setItemWidth(position: Int, progress: Float) {
        this.progress = progress
    }

    override fun getItemCount(position: Int): Int {
        return styleParams.inactiveShape.borderColor
    }

    override fun getColumnIndex(position: Int): Int {
        return styleParams.inactiveShape.color
    }

    override fun getCellRect(centerX: Float, centerY: Float, viewWidth: Float, forward: Boolean): RectF {
        // A scale of 0, which is the initial value, falls back to the active shape's width.
        val itemWidth = itemSize.takeIf { it != 0f } ?: styleParams.activeShape.itemSize.width
        rect.top = centerY - styleParams.activeShape.itemSize.height / 2.0f
        if (forward) {
            // Going forward, the left edge leads during the first half, reaching distance at
            // progress 0.5, and the right edge follows in the second half. With centerX 100,
            // distance 20 and width 10, progress 0.25 gives 85..105, 0.5 gives 75..105, and 1
            // gives 75..85.
            rect.right = centerX - (distance * ((progress) - 0.5f) * 2.0f).coerceAtLeast(0.0f) + itemWidth / 2.0f
            rect.left = centerX - (progress * distance * 2.0f).coerceAtMost(distance) - itemWidth / 2.0f
        } else {
            // Going backward mirrors this: the right edge leads out to distance, and the left edge
            // catches up after progress 0.5.
            rect.right = (progress * distance * 2.0f).coerceAtMost(distance) + centerX + itemWidth / 2.0f
            rect.left = centerX + (distance * ((progress) - 0.5f) * 2.0f).coerceAtLeast(0.0f) - itemWidth / 2.0f
        }
        rect.bottom = centerY + styleParams.activeShape.itemSize.height / 2.0f
        // The rectangle is shifted rather than shrunk to stay within 0..viewWidth.
        if(rect.left < 0){
            rect.offset(-rect.left, 0f)
        }
        if(rect.right > viewWidth){
            rect.offset(-(rect.right  - viewWidth), 0f)
        }
        // The same RectF is reused on every call, so callers should not hold it across calls.
        return rect
    }

    override fun getItemWidth(position: Int): Float {
        return styleParams.inactiveShape.borderWidth
    }

    override fun getItem(position: Int): ItemSize {
        return itemShape
    }
}
