/*
 * Shows a color picker with five tinted swatches and a discard button, reporting choices through a
 * nullable callback. After inflation in init, the lazily found swatch views are paired with their
 * colors in viewsToColors, which drives both tinting and click wiring. setCurrentColor uses the
 * same mapping to move a marker view onto the chosen swatch, or hides it when no color is set.
 */
package com.lanvivan.feature.reader2.blocknote.impl.color

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.matchBoundsToAnchor
import com.lanvivan.core.ui.utils.setTintColor
import com.lanvivan.core.ui.utils.show
import com.lanvivan.feature.reader2.blocknote.impl.R

internal class BlocknotePickColorView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Resolves each Color to the theme attribute holding its marker color; the when is exhaustive,
     * so a new Color constant needs a branch here.
     */
    companion object ColorAttributes {

        fun Color.toColorAttr(): Int {
            return when (this) {
                Color.YELLOW -> UiResources.attr.markerColorYellow
                Color.RED -> UiResources.attr.markerColorRed
                Color.BLUE -> UiResources.attr.markerColorBlue
                Color.GREEN -> UiResources.attr.markerColorGreen
                Color.GREY -> UiResources.attr.markerColorGrey
            }
        }
    }

    /**
     * Each lookup runs on first access, which must come after inflate in init; earlier,
     * findViewById finds nothing and the cast fails.
     */
    private val colorsContainer: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.colors_container) as ConstraintLayout
    }

    private val discard: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.discard) as ImageView
    }

    private val blue: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.blue) as ImageView
    }

    private val green: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.green) as ImageView
    }

    private val red: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.red) as ImageView
    }

    private val yellow: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.yellow) as ImageView
    }

    private val grey: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.grey) as ImageView
    }

    private val pickerPoint: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.picker_point) as ImageView
    }

    /**
     * One mapping serves both init (tint and click per swatch) and setCurrentColor (finding the
     * swatch for a color).
     */
    private val viewsToColors: List<Pair<ImageView, Color>> by lazy(LazyThreadSafetyMode.NONE) {
        buildViewsToColors()
    }

    /**
     * Gets the tapped Color, or null from discard; taps while this is null are dropped.
     */
    var onColorPickedListener: ((Color?) -> Unit)? = null

    init {
        inflate(context, R.layout.layout_blocknote_pick_color_reader2, this)

        pickerPoint.hide()
        discard.setOnClickListener(this::onDiscardClicked)
        // GREY and DARK themes both get the dark icon; every other theme gets the light one.
        discard.setImageResource(
            when (ReaderPreferences.theme) {
                ReaderPreferences.Theme.GREY -> UiResources.drawable.ic_pick_colors_dark_big

                ReaderPreferences.Theme.DARK -> UiResources.drawable.ic_pick_colors_dark_big

                else -> UiResources.drawable.ic_pick_colors_light_big
            }
        )

        for ((view, color) in viewsToColors) {
            // Tint comes from the color's theme attribute, so swatches follow the active theme's
            // palette.
            view.setTintColor(context.getThemeAttrData(color.toColorAttr()))
            view.setOnClickListener { onColorClicked(color, it) }
        }
    }

    private fun buildViewsToColors(): List<Pair<ImageView, Color>> = listOf(
        blue to Color.BLUE,
        green to Color.GREEN,
        red to Color.RED,
        yellow to Color.YELLOW,
        grey to Color.GREY
    )

    fun setCurrentColor(color: Color?) {
        if (color != null) {
            pickerPoint.show()
            // Every color handled by toColorAttr has a swatch here, so first finds a match rather
            // than throwing.
            val targetView = viewsToColors.first { it.second == color }.first
            // Moves the picker point onto the swatch of the selected color
            ConstraintSet().also {
                // Cloning keeps the container's existing constraints, so only pickerPoint's bounds
                // change before reapplying.
                it.clone(colorsContainer)
                it.matchBoundsToAnchor(pickerPoint, targetView)
                it.applyTo(colorsContainer)
            }
        } else {
            pickerPoint.hide()
        }
    }

    private fun onColorClicked(color: Color, clickedView: View) {
        // The picker point is not moved here; it changes only when setCurrentColor is called.
        onColorPickedListener?.invoke(color)
    }

    private fun onDiscardClicked(clickedView: View) {
        onColorPickedListener?.invoke(null)
    }
}
