/*
 * Shows a row of five color swatches plus a discard button, pairs each swatch with a Color, and
 * reports taps through onColorPickedListener, with null for discard. setCurrentColor moves a
 * marker over the matching swatch by rewriting the container's constraints, or hides it for null.
 * Child views are looked up lazily, so inflation in init must come before any of them is read.
 */
package com.lanvivan.reader.book.feature.blocknote.color

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.matchBoundsToAnchor
import com.lanvivan.core.ui.utils.show
import com.lanvivan.reader.book.R

import kotlin.LazyThreadSafetyMode

class BlocknotePickColorView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Gets the tapped swatch's Color, or null from discard; while unset, taps do nothing.
     */
    var onColorPickedListener: ((Color?) -> Unit)? = null

    private val colorsContainer by lazyFind<ConstraintLayout>(R.id.colors_container)
    private val discard by lazyFind<ImageView>(R.id.discard)
    private val blue by lazyFind<ImageView>(R.id.blue)
    private val green by lazyFind<ImageView>(R.id.green)
    private val red by lazyFind<ImageView>(R.id.red)
    private val yellow by lazyFind<ImageView>(R.id.yellow)
    private val grey by lazyFind<ImageView>(R.id.grey)
    private val pickerPoint by lazyFind<ImageView>(R.id.picker_point)

    /**
     * Drives both the click wiring in init and the swatch lookup in setCurrentColor.
     */
    private val viewsToColors by lazy(LazyThreadSafetyMode.NONE) { createViewsToColors() }

    init {
        // Must run first, since every lazyFind property needs the inflated children.
        inflate(context, R.layout.layout_blocknote_pick_color, this)
        // The marker stays hidden until setCurrentColor gets a non-null color.
        pickerPoint.hide()
        discard.setOnClickListener(::onDiscardClick)
        viewsToColors.forEach { (v, color) -> v.setOnClickListener { onColorClick(color, it) } }
    }

    fun setCurrentColor(color: Color?) {
        if (color != null) {
            pickerPoint.show()
            // first throws NoSuchElementException for a Color with no pair in createViewsToColors.
            val (imageView, _) = viewsToColors.first { it.second == color }
            // Moves the picker point onto the view of the chosen color
            ConstraintSet().apply {
                clone(colorsContainer)
                matchBoundsToAnchor(pickerPoint, imageView)
                applyTo(colorsContainer)
            }
        } else {
            pickerPoint.hide()
        }
    }

    private fun onColorClick(color: Color, clicked: View) {
        onColorPickedListener?.invoke(color)
    }

    private fun onDiscardClick(clicked: View) {
        onColorPickedListener?.invoke(null)
    }

    private fun createViewsToColors() = listOf(
        blue to Color.BLUE,
        green to Color.GREEN,
        red to Color.RED,
        yellow to Color.YELLOW,
        grey to Color.GREY,
    )

    // Looks the child view up on first access; a missing view fails the cast
    private inline fun <reified T : View> lazyFind(id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(id) as T }
}
