/*
 * Animates a page indicator by blending each item between the inactive and the active shape
 * according to a per-position scale from 0 to 1. setItemWidth hands scale from the current item to
 * the next as scrolling progresses. The getters turn that scale into fill color, stroke color,
 * stroke width and item size by linear interpolation. onItemRemoved supplies the page count that
 * decides wrap-around, and onItemInserted resets all scales. getCellRect returns null, so this
 * animator provides no moving rectangle.
 */
package app.ui.layout

import android.animation.ArgbEvaluator
import android.graphics.RectF
import android.util.SparseArray
import kotlin.math.absoluteValue
import layout.spacing.IndicatorShape
import layout.spacing.IndicatorStyle
import layout.spacing.ItemSize

internal class ScaleAnimator(private val styleParams: IndicatorStyle) : ItemLayoutHost {
    /**
     * Positions with no entry read as scale 0; zero scales are removed rather than stored, so the
     * array holds only partly or fully active items.
     */
    private val  itemsScale = SparseArray<Float>()
    private var pageCount = 0
    private val argbEvaluator = ArgbEvaluator()

    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        return  argbEvaluator.evaluate(fraction, startValue, endValue) as Int
    }

    private fun getItemScale(position: Int): Float {
        return itemsScale.get(position, 0f)
    }

    private fun Float.lerp(start: Float, stop: Float):Float{
        return  start + (stop - start) * this
    }

    private fun setItemScale(position: Int, scale: Float){
        if(scale == 0f)
            itemsScale.remove(position)
        else itemsScale.put(position, scale.absoluteValue)
    }

    /**
     * With pageCount 5, position 2 and progress 0.25 give item 2 scale 0.75 and item 3 scale 0.25;
     * position 4 passes its 0.25 to item 0 instead, and with a single page no second item is
     * touched.
     */
    override fun setItemWidth(position: Int, progress: Float) {
        setItemScale(position, 1f - progress)
        // the last item hands its scale over to the first one
        if(position < pageCount - 1)
            setItemScale(position + 1, progress)
        else if(pageCount > 1)
            setItemScale(0, progress)
    }

    override fun getColumnIndex(position: Int): Int {
       // Scale 0 yields the inactive fill color and scale 1 the active one, and ArgbEvaluator
       // blends each channel in between.
       return interpolateColor(getItemScale(position), styleParams.inactiveShape.color, styleParams.activeShape.color)
    }

    override fun getCellRect(centerX: Float, centerY: Float, viewWidth: Float, forward: Boolean): RectF? {
        return null
    }

    override fun getItemWidth(position: Int): Float {
        // Circles contribute width 0 here; for rounded rectangles the inactive shape must also be
        // a RoundedRectShape, or the cast throws.
        return when(val shape = styleParams.activeShape){
            is IndicatorShape.CircleShape -> 0f
            is IndicatorShape.RoundedRectShape -> {
                 (styleParams.inactiveShape as IndicatorShape.RoundedRectShape).let {
                     it.strokeWidth + ( shape.strokeWidth  - it.strokeWidth) * getItemScale(position)
                 }
            }
        }
    }


    override fun getItemCount(position: Int): Int {
        return when(val shape = styleParams.activeShape){
            is IndicatorShape.CircleShape -> 0
            is IndicatorShape.RoundedRectShape -> {
               // This returns the stroke color blended by scale, and it returns 0 for circles.
               interpolateColor(getItemScale(position), (styleParams.inactiveShape as IndicatorShape.RoundedRectShape).strokeColor, shape.strokeColor)

            }
        }
    }

    override fun getItem(position: Int): ItemSize {
        return when(val shape = styleParams.activeShape){
            is IndicatorShape.CircleShape -> {
                val corrnerRadius = getItemScale(position).lerp((styleParams.inactiveShape as IndicatorShape.CircleShape).itemSize.radius, shape.itemSize.radius)
                ItemSize.CircleSize(corrnerRadius)
            }
            is IndicatorShape.RoundedRectShape -> {
                (styleParams.inactiveShape as IndicatorShape.RoundedRectShape).let {
                    // Width and height include the stroke width so the outline counts toward the
                    // size; for example, scale 0.5 between 10+2 and 20+2 gives 17.
                    val itemWidth = getItemScale(position).lerp(it.strokeWidth + it.itemSize.itemWidth, shape.strokeWidth + shape.itemSize.itemWidth)
                    val itemHeight = getItemScale(position).lerp(it.strokeWidth + it.itemSize.itemHeight, shape.strokeWidth + shape.itemSize.itemHeight)
                    val corrnerRadius = getItemScale(position).lerp(it.itemSize.cornerRadius, shape.itemSize.cornerRadius)
                    ItemSize.RoundedRectSize(itemWidth, itemHeight, corrnerRadius)
                }
            }
        }
    }

    override fun onItemInserted(position: Int) {
        // This clears every partial scale so that only the given position is fully active.
        itemsScale.clear()
        itemsScale.put(position, 1f)
    }

    override fun onItemRemoved(count: Int) {
        // The stored count decides in setItemWidth whether the last item passes its scale to item
        // 0.
        pageCount = count
    }
}
