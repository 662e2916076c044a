/*
 * Shows five color points in a constraint layout and colors them from a list of UiColor values,
 * with the preselected color first. It marks the selected point by moving a separate marker view
 * onto that point's bounds. Construction inflates the layout and fills currentColors, which
 * setCurrentColor needs. A click selects a point and reports it to onColorPicked as a model Color.
 * While the view is attached, the marker is also styled through StyleManager.
 */
package blocknote.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.a11y.AccessibilityHelpers
import app.gesture2.getThemeColor
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.utils.applyColor
import com.lanvivan.core.ui.utils.applyColorAttr
import com.lanvivan.core.ui.utils.applyColorRes
import com.lanvivan.core.ui.utils.matchBoundsToAnchor
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteImplResources
import com.lanvivan.feature.reader2.blocknote.impl.color.UiColor
import com.lanvivan.styler.Background

class ExpandedColorMenuView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val root by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(BlocknoteImplResources.ViewIds.context_menu_expanded_root) as ConstraintLayout
    }
    private val pickerPoint by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(BlocknoteImplResources.ViewIds.first_color_mark_expanded) as ImageView
    }
    /**
     * The order of these views matches currentColors index for index.
     */
    private val colorPoints by lazy { findColorPointViews() }
    private val styleableViews by lazy { buildStyleableViews() }
    /**
     * Null only if initColors gets no preselected color; the constructor always passes one.
     */
    var currentColors: MutableList<UiColor>? = null
        private set
    var onColorPicked: ((Color) -> Unit)? = null

    init {
        inflate(
            context,
            BlocknoteImplResources.layout.context_menu_colors_expanded_reader2, this
        )
        initColors(UiColor.YELLOW)
    }

    private fun selectColorPoint(view: View) {
        // Copies root's current constraints, lets matchBoundsToAnchor move the marker's
        // constraints onto the chosen point, and applies them back, so the marker follows the
        // selection.
        with(ConstraintSet()) {
            clone(root)
            matchBoundsToAnchor(pickerPoint, view)
            applyTo(root)
        }
        // Clears every point before selecting the new one, so only one point is selected at a
        // time.
        colorPoints.forEach { it.setSelected(false) }
        view.setSelected(true)
    }

    private fun bindColorPoints(pickListener: ((UiColor) -> Unit)? = null) {
        // Each view reads colors[index]; UiColor has exactly the five entries covered by
        // contentDescriptionFor, which matches the five point views.
        val colors = currentColors ?: throw IllegalStateException("Current colors must be initialized when applying")

        colorPoints.forEachIndexed { index, view ->
            val color = colors[index]

            if (pickListener != null) {
                // The listener is set only when pickListener is given; color is captured per
                // index, so each point reports its own color.
                view.setOnClickListener {
                    selectColorPoint(view)
                    pickListener.invoke(color)
                }
            }

            view.applyColorAttr(color.colorAttr)
            view.contentDescription = contentDescriptionFor(color)
            AccessibilityHelpers.setLinkRole(view)
        }
        // Paints the marker white after the points are colored; onAttachedToWindow later recolors
        // it with the theme background.
        findViewById<ImageView>(BlocknoteImplResources.ViewIds.first_color_mark_expanded)
            .applyColorRes(android.R.color.white)
    }

    private fun contentDescriptionFor(color: UiColor): String {
        val descriptionRes = when (color) {
            UiColor.YELLOW -> StringResources.string.content_description_yellow
            UiColor.RED -> StringResources.string.content_description_red
            UiColor.BLUE -> StringResources.string.content_description_blue
            UiColor.GREEN -> StringResources.string.content_description_green
            UiColor.GREY -> StringResources.string.content_description_gray
        }
        return context.getString(descriptionRes)
    }

    private fun buildStyleableViews(): Set<StyleManager.RoleViews> = setOf(
        RoleBindings.withViews(Background.VIEW_FILL, setOf(pickerPoint)),
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so the marker is styled only while
        // attached.
        StyleManager.register(styleableViews)
        pickerPoint.applyColor(getThemeColor(context, android.R.attr.colorBackground))
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    /**
     * Highlights the point of the given color with pickerPoint
     * @param currentColor mark color
     */
    fun setCurrentColor(currentColor: Int) {
        // Throws when currentColors is null, which cannot happen after construction.
        val currentColors = currentColors ?: throw IllegalArgumentException("init colors first")

        // Converts the raw int through Color.prime and toUiColor, then finds its position in the
        // reordered list, which is also the index of its point view.
        val currentColorIndex = currentColors.indexOf(Color.prime(currentColor).toUiColor())
        val colorView = colorPoints[currentColorIndex]
        selectColorPoint(colorView)
    }

    private fun findColorPointViews(): List<ImageView> = findViewsByIds(
        BlocknoteImplResources.ViewIds.first_color,
        BlocknoteImplResources.ViewIds.second_color,
        BlocknoteImplResources.ViewIds.third_color,
        BlocknoteImplResources.ViewIds.fourth_color,
        BlocknoteImplResources.ViewIds.fifth_color
    )

    private fun findViewsByIds(vararg idRes: Int): List<ImageView> = idRes.map { findViewById(it) }

    // The preselected color is moved to the front of the list
    private fun initColors(preselectedColor: UiColor?) {
        val initialColors: MutableList<UiColor>? = preselectedColor?.let {
            val colors = UiColor.values().toMutableList()
            // For YELLOW, the color is removed from its enum position and reinserted at index 0;
            // the other colors keep their enum order.
            val preselectedColorIndex = colors.indexOfFirst { color ->
                color == preselectedColor
            }
            colors.removeAt(preselectedColorIndex).let { color ->
                colors.add(0, color)
            }
            colors
        }
        currentColors = initialColors
        if (initialColors == null) return
        // Clicks arrive as UiColor and are converted to Color in notifyColorPicked.
        bindColorPoints(pickListener = ::notifyColorPicked)
    }

    private fun notifyColorPicked(color: UiColor) {
        onColorPicked?.invoke(color.toColor())
    }
}
