/*
 * Shows five color swatches and a discard button, reports a tap through a nullable callback, and
 * marks the current color with a picker point. The init block inflates the layout before it
 * touches any lazy view property, so every lookup finds its view. A swatch tap passes its Color to
 * onColorPickedListener, and discard passes null. setCurrentColor takes the same nullable color:
 * null hides the point, and any other color moves the point onto that color's swatch.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanvivan.R
import com.lanvivan.common.android.hide
import com.lanvivan.common.android.show
import com.lanvivan.reader.book.model.marker.Color
import constraints.alignTo
import kotlin.LazyThreadSafetyMode.NONE

class BlocknotePickColorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Each lazy view is looked up on first access, so the layout must be inflated first, or the
     * cast of a missing view fails.
     */
    private val colorsContainer: ConstraintLayout
            by lazy(NONE) { findViewById<View>(R.id.colors_container) as ConstraintLayout }
    private val discard: ImageView
            by lazy(NONE) { findViewById<View>(R.id.discard) as ImageView }
    private val blue: ImageView
            by lazy(NONE) { findViewById<View>(R.id.blue) as ImageView }
    private val green: ImageView
            by lazy(NONE) { findViewById<View>(R.id.green) as ImageView }
    private val red: ImageView
            by lazy(NONE) { findViewById<View>(R.id.red) as ImageView }
    private val yellow: ImageView
            by lazy(NONE) { findViewById<View>(R.id.yellow) as ImageView }
    private val grey: ImageView
            by lazy(NONE) { findViewById<View>(R.id.grey) as ImageView }
    private val pickerPoint: ImageView
            by lazy(NONE) { findViewById<View>(R.id.picker_point) as ImageView }

    /**
     * Gets the chosen color, or null from discard; while it is unset, taps do nothing.
     */
    var onColorPickedListener: ((color: Color?) -> Unit)? = null

    /**
     * This is the only link from swatch view to Color, used both to wire clicks and for
     * setCurrentColor's lookup.
     */
    private val viewsToColors: List<Pair<ImageView, Color>>
            by lazy(NONE) {
                listOf(
                    blue to Color.BLUE,
                    green to Color.GREEN,
                    red to Color.RED,
                    yellow to Color.YELLOW,
                    grey to Color.GREY,
                )
            }

    init {
        inflate(context, R.layout.layout_blocknote_pick_color, this)
        // The point stays hidden until setCurrentColor receives a non-null color.
        hide(pickerPoint)
        discard.setOnClickListener(::onDiscardClick)
        // Each click lambda captures its own pair's color, so tapping green reports Color.GREEN
        // whatever view was clicked.
        for ((view, color) in viewsToColors) view.setOnClickListener { onColorClick(color, it) }
    }

    /**
     * Moves the picker point to the view of the given color, or hides it when there is no color.
     */
    fun setCurrentColor(color: Color?) {
        if (color != null) {
            show(pickerPoint)
            // first throws NoSuchElementException if the color is not one of the five paired
            // above.
            val colorView = viewsToColors.first { it.second == color }.first
            val constraintSet = ConstraintSet()
            // ConstraintSet.clone and applyTo are used as a copy-from and apply-to pair on colorsContainer,
            // so the current layout is kept and only the picker point's constraints change.
            constraintSet.clone(colorsContainer)
            constraintSet.alignTo(pickerPoint, colorView)
            constraintSet.applyTo(colorsContainer)
        } else {
            hide(pickerPoint)
        }
    }

    private fun onDiscardClick(clicked: View) {
        // Null here matches the value that makes setCurrentColor hide the picker point.
        onColorPickedListener?.invoke(null)
    }

    private fun onColorClick(color: Color, clicked: View) {
        onColorPickedListener?.invoke(color)
    }
}
