/*
 * Shows five color swatches and a discard button, and reports the user's pick through
 * onColorPickedListener: a swatch gives its Color and discard gives null. setCurrentColor marks
 * the current color by showing a pointer image and re-constraining it onto that color's swatch, or
 * hides the pointer for null. Every view field is looked up lazily, so the layout must be inflated
 * in init before any of them is read.
 */
package com.lanvivan.feature.reader2.feature.blocknote.color

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.ui.utils.constrainTo
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.lanvivan.feature.reader2.R

import kotlin.LazyThreadSafetyMode.NONE

class BlocknotePickColorView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    
    /**
     * Each lookup uses !!, so the inflated layout must contain every one of these ids or first
     * access throws.
     */
    private val colorsContainer: ConstraintLayout by lazy(NONE) { findViewById<ConstraintLayout>(R.id.colors_container)!! }
    private val discardView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.discard)!! }
    private val blueView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.blue)!! }
    private val greenView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.green)!! }
    private val redView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.red)!! }
    private val yellowView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.yellow)!! }
    private val greyView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.grey)!! }
    private val pickerPointView: ImageView by lazy(NONE) { findViewById<ImageView>(R.id.picker_point)!! }

    /**
     * Click wiring and setCurrentColor both use this one list, so a color added here gets a
     * listener and can be marked.
     */
    private val viewsToColors: List<Pair<ImageView, Color>> by lazy(NONE) {
        listOf(
            blueView to Color.BLUE,
            greenView to Color.GREEN,
            redView to Color.RED,
            yellowView to Color.YELLOW,
            greyView to Color.GREY,
        )
    }
    
    init {
        // This must come before any lazy field is read, or findViewById would return null and the
        // !! would throw.
        inflate(context, R.layout.layout_blocknote_pick_color_reader2, this)
        pickerPointView.hide()
        discardView.setOnClickListener(::onDiscardClicked)
        viewsToColors.forEach { (view, color) ->
            view.setOnClickListener { onColorClicked(color, it) }
        }
    }

    
    private fun onDiscardClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onColorPickedListener?.invoke(null)
    }

    
    private fun onColorClicked(color: Color, @Suppress("UNUSED_PARAMETER") view: View) {
        onColorPickedListener?.invoke(color)
    }

    fun setCurrentColor(color: Color?) {
        if (color != null) {
            pickerPointView.show()
            // The color must be one of the five listed; any other value makes first throw
            // NoSuchElementException.
            val colorView = viewsToColors.first { (_, markerColor) -> markerColor == color }
                .first
            // Move the picker point onto the view of the selected color
            val constraintSet = ConstraintSet()
            // Cloning keeps the container's existing constraints, so applying the set changes only
            // the pointer's position.
            constraintSet.clone(colorsContainer)
            constraintSet.constrainTo(pickerPointView, colorView)
            constraintSet.applyTo(colorsContainer)
        } else {
            pickerPointView.hide()
        }
    }

    /**
     * While this is null, clicks on swatches and discard do nothing.
     */
    var onColorPickedListener: ((Color?) -> Unit)? = null
}
