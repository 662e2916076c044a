/*
 * Shows a row of five color swatches and a marker image, and lets the user pick a color.
 * reorderColors builds the swatch order in currentColors by moving the chosen color to the front.
 * applyColors then paints each swatch and wires its click to move the marker over it and report
 * the pick through onColorPicked. Callers must call initColors before setCurrentColor, which only
 * places the marker. The marker's styling is registered with StyleManager only while the view is
 * attached.
 */
package com.lanvivan.reader.book.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.reader.progress.resolveReaderColor
import app.reader.progress.toColor
import app.reader.progress.toUiColor
import app.style.StyleManager
import app.style.RoleBindings.withViews
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.ui.utils.matchBoundsToAnchor
import com.lanvivan.core.ui.utils.setBackgroundColorValue
import com.lanvivan.core.ui.utils.setColorAttr
import com.lanvivan.core.ui.utils.setTint
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.ui.page.UiColor
import com.lanvivan.styler.Background
import kotlin.LazyThreadSafetyMode.NONE

internal class PickColorView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    private val root: ConstraintLayout by lazy(NONE) {
        findViewById<View>(R.id.context_menu_expanded_root) as ConstraintLayout
    }
    private val pickerPoint: ImageView by lazy(NONE) {
        findViewById<View>(R.id.first_color_mark_expanded) as ImageView
    }
    /**
     * Resolved on first use, which in init comes after inflate, so all five ids already exist in
     * the hierarchy.
     */
    private val colorPoints: List<ImageView> by lazy { findColorViews() }


    private val styleableViews by lazy { createStyleableViews() }
    /**
     * Null while the last color given to reorderColors was null, for example when a color code
     * maps to no UiColor; setCurrentColor throws while it is null.
     */
    var currentColors: List<UiColor>? = null
        private set

    var onColorPicked: ((Color) -> Unit)? = null

    init {
        inflate(context, R.layout.context_menu_colors_expanded, this)
        // Gives a default order before any initColors call; inflate must run first because
        // applyColors looks up the swatch views.
        reorderColors(UiColor.YELLOW)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // init points background color
        StyleManager.register(styleableViews)
        pickerPoint.setBackgroundColorValue(resolveReaderColor(context, android.R.attr.colorBackground))
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    private fun findColorViews() = findViewsById(
            R.id.first_color, R.id.second_color, R.id.third_color, R.id.fourth_color, R.id.fifth_color
    )

    private fun findViewsById(vararg ids: Int): List<ImageView> = ids.map { findViewById<ImageView>(it)!! }

    private fun moveMarkerTo(view: View) {
        ConstraintSet().apply {
            clone(root)
            matchBoundsToAnchor(pickerPoint, anchorView = view)
            applyTo(root)
        }
    }

    /*
     * Reorder colors getting current as first element and keeping the others in their old order
     */
    private fun reorderColors(color: UiColor?) {
        if (color == null) {
            currentColors = null
            return
        }
        val uiColors = UiColor.values().toMutableList()
        val position = uiColors.indexOfFirst { it == color }
        // Example: values [A, B, C, D, E] with C at position 2 become [C, A, B, D, E].
        uiColors.add(0, uiColors.removeAt(position))
        currentColors = uiColors

        applyColors { notifyColorPicked(it) }
    }

    private fun applyColors(onColorClicked: ((UiColor) -> Unit)? = null) {
        val colors = currentColors
                ?: error("Current colors must be initialized when applying")

        // Swatch i shows colors[i], so the first swatch always holds the chosen color; each
        // reorder replaces the listeners, and each listener keeps the color for its position.
        colorPoints.forEachIndexed { index, imageView ->
            val color = colors[index]
            if (onColorClicked != null) {
                imageView.setOnClickListener {
                    moveMarkerTo(imageView)
                    onColorClicked(color)
                }
            }
            imageView.setColorAttr(color.colorAttr)
        }
        findViewById<ImageView>(R.id.first_color_mark_expanded)!!.setTint(android.R.color.white)
    }

    private fun notifyColorPicked(uiColor: UiColor) {
        onColorPicked?.invoke(uiColor.toColor())
    }

    fun initColors(currentColorInt: Int) {
        reorderColors(Color.fromColorCode(currentColorInt).toUiColor())
    }

    fun setCurrentColor(colorCode: Int) {
        val colors = currentColors
                ?: throw IllegalArgumentException("init colors first")
        // A color missing from the list gives index -1, and colorPoints[-1] throws.
        val index = colors.indexOf(Color.fromColorCode(colorCode).toUiColor())
        moveMarkerTo(colorPoints[index])
    }

    private fun createStyleableViews() = setOf(
            withViews(Background.VIEW_FILL, setOf(pickerPoint))
    )
}
