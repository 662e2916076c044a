/*
 * Animates a page indicator in which every item keeps the fixed inactive shape and one active
 * rectangle slides between neighbours. onSpacingChanged, onScaleChanged and setItemWidth supply
 * the spacing, an optional width and the scroll progress. getCellRect then turns these into the
 * active rectangle's bounds.
 */
package app.ui.layout

import android.graphics.RectF
import layout.spacing.IndicatorShape
import layout.spacing.IndicatorStyle
import layout.spacing.ItemSize

internal class SlideAnimator(private val styleParams: IndicatorStyle) : ItemLayoutHost {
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
                // Rounded rectangles grow by their stroke width so the stored size covers the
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
        if(forward) {
            // Going forward, both edges move left by progress × distance; centerX 100, distance
            // 20, progress 0.5 and width 10 give left 85 and right 95.
            rect.left = centerX - (progress * distance).coerceAtMost(distance) - itemWidth / 2f
            rect.right = centerX - (distance * progress).coerceAtLeast(0f) + itemWidth / 2f
        } else {
            // Going backward mirrors this, moving both edges right by the same amount.
            rect.left = centerX + (distance * progress).coerceAtLeast(0f) - itemWidth / 2f
            rect.right = centerX + (progress * distance).coerceAtMost(distance) + itemWidth / 2f
        }
        rect.top = centerY - styleParams.activeShape.itemSize.height / 2
        rect.bottom = centerY + styleParams.activeShape.itemSize.height / 2
        // The rectangle is shifted rather than shrunk to keep it within 0..viewWidth.
        if(rect.left < 0){
            rect.offset(-rect.left, 0f)
        }
        if(rect.right > viewWidth){
            rect.offset(-(rect.right  - viewWidth), 0f)
        }
        // The same RectF is reused on every call, so a returned value changes when the method is
        // called again.
        return rect
    }

    override fun getItemWidth(position: Int): Float {
        return styleParams.inactiveShape.borderWidth
    }

    override fun getItem(position: Int): ItemSize {
        return itemShape
    }
}
