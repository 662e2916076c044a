/*
 * Shows a horizontal carousel of covers whose items shrink with distance from the center, with
 * half spacing between items and full spacing at both ends. CenterHelper, attached as a scroll
 * listener, reports centered items through onItemShown and snaps when snapToCenter is called.
 * linkTextSlider adds a listener that, on each scroll, blends the background tint between the
 * colors of the first two visible items. The same listener scrolls the linked text slider by the
 * same fraction of its width. setSmoothScrollToCenterPosition animates a given position to the
 * center.
 */
package com.lanvivan.app.views.feature

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.common.android.colorStateList
import itemtracking.CenterHelper
import kotlin.math.abs

class FeatureCoverSliderView
constructor(
    context: Context,
    attrs: AttributeSet?,
) : FeatureSliderView(context, attrs) {
    // Receives the item view and position passed by centerHelper; while null, those callbacks are
    // ignored.
    var onItemShown: ((View, Int) -> Unit)? = null

    // The lambda reads onItemShown when it runs, so a listener assigned after construction still
    // receives callbacks.
    private val centerHelper =
        CenterHelper(
            true,
        ) { itemView, position ->
            onItemShown?.invoke(itemView, position)
        }

    init {
        addInnerSpacing(context.resources.getDimensionPixelOffset(R.dimen.feature_post_spacing_between_items))
        isNestedScrollingEnabled = false

        addOnScrollListener(centerHelper)
    }

    // Returns this for chaining, though init ignores the result.
    private fun addInnerSpacing(innerSpacing: Int): FeatureCoverSliderView {
        addItemDecoration(SpacingDecoration(innerSpacing))
        return this
    }

    fun linkTextSlider(
        featureTextSlider: FeatureTextSliderView,
        colors: List<Int>,
        action: () -> Unit,
    ) {
        val coverSliderLlm = layoutManager as LinearLayoutManager
        val textSliderLlm = featureTextSlider.layoutManager as LinearLayoutManager

        // Removing the earlier listener keeps repeated linking from stacking listeners that would
        // all drive the text slider.
        sliderOnScrollListener?.let { removeOnScrollListener(it) }
        sliderOnScrollListener = SliderScrollListener(action, this, colors, coverSliderLlm, textSliderLlm, featureTextSlider)

        sliderOnScrollListener?.let { addOnScrollListener(it) }
    }

    fun snapToCenter() {
        centerHelper.attachTo(this)
    }

    // CenterLayoutManager extends LinearLayoutManager, so the LinearLayoutManager casts in this
    // class succeed.
    override fun getLinearLayoutManager(): LinearLayoutManager = CenterLayoutManager(context)

    fun setSmoothScrollToCenterPosition(position: Int) {
        val layoutManager = layoutManager as LinearLayoutManager
        val smoothScroller = CenterSmoothScroller(context)
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    // Falloff is measured in half-widths of the list, and shrinkFactor is the largest fraction
    // removed from an item's scale.
    private class CenterLayoutManager(
        context: Context,
        private val falloffDistance: Float = 1.5f,
        private val shrinkFactor: Float = 0.2f,
    ) : LinearLayoutManager(context, HORIZONTAL, false) {
        // Shrinks each child the farther its center is from the horizontal center.
        private fun scaleItemsByDistance() {
            val centerX = width / 2f
            val falloff = falloffDistance * centerX

            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childCenterX = (child.left + child.right) / 2f
                val distanceToCenter = abs(childCenterX - centerX)

                val distanceRatio = (distanceToCenter / falloff).coerceAtMost(1f)
                val scale = 1f - shrinkFactor * distanceRatio

                child.scaleX = scale
                child.scaleY = scale

                val direction = if (childCenterX > centerX) -1 else 1
                child.translationX = direction * child.width * (1 - scale) / 2f
            }
        }

        /**
         * Rescaling after each layout pass means newly bound children never appear at full size
         * off center.
         */
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            scaleItemsByDistance()
        }

        override fun scrollHorizontallyBy(
            dx: Int,
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State,
        ): Int {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

            if (orientation == HORIZONTAL) {
                scaleItemsByDistance()
            }
            return scrolled
        }
    }

    private class SpacingDecoration(
        private val innerSpacing: Int,
    ) : RecyclerView.ItemDecoration() {
        /**
         * With spacing 16, the first item gets 16 on the left and the last 16 on the right, while
         * each inner gap totals 8+8=16.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapterPosition = parent.getChildAdapterPosition(view)
            outRect.left =
                if (adapterPosition == 0) {
                    innerSpacing
                } else {
                    innerSpacing / 2
                }

            outRect.right =
                if (adapterPosition == state.itemCount - 1) {
                    innerSpacing
                } else {
                    innerSpacing / 2
                }
        }
    }

    private class CenterSmoothScroller(
        context: Context,
    ) : LinearSmoothScroller(context) {
        // Averaging the start and end snap distances centers the target view.
        override fun calculateDxToMakeVisible(
            view: View?,
            snapPreference: Int,
        ): Int {
            // Example: snapping to the start needs -300 and to the end -100, so -200 puts the
            // view's center at the list center.
            val topDistance = super.calculateDxToMakeVisible(view, SNAP_TO_START)
            val bottomDistance = super.calculateDxToMakeVisible(view, SNAP_TO_END)
            return (topDistance + bottomDistance) / 2
        }

        /**
         * Adds 100 ms to each deceleration, so smooth scrolls settle more slowly.
         */
        override fun calculateTimeForDeceleration(dx: Int) = super.calculateTimeForDeceleration(dx) + 100
    }

    private class SliderScrollListener(
        private val action: () -> Unit,
        private val coverSlider: FeatureCoverSliderView,
        private val colors: List<Int>,
        private val manager: LinearLayoutManager,
        private val manager1: LinearLayoutManager,
        private val featureTextSlider: FeatureTextSliderView,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            // The action runs on every scroll callback, even when fewer than two visible item
            // pairs exist.
            action()

            val childInfoArray = with(coverSlider) { visibleItemPairs() } ?: return
            val scrollFraction =
                coverSlider.calculateScrollFraction(
                    childInfoArray[0].second,
                    childInfoArray[1].second,
                )

            val itemView0 = childInfoArray[0].first
            val itemView1 = childInfoArray[1].first
            val position0 = manager.getPosition(itemView0)
            val position1 = manager.getPosition(itemView1)

            // The modulo cycles the colors, so with 3 colors position 4 uses colors[1]; the list
            // must not be empty or the modulo divides by zero.
            val colorFrom = colors[position0 % colors.size]
            val colorTo = colors[position1 % colors.size]

            coverSlider.backgroundTintList =
                ColorUtils
                    .blendARGB(colorFrom, colorTo, abs(scrollFraction))
                    .colorStateList()

            val offset =
                (
                    featureTextSlider.width *
                        scrollFraction
                )

            // The text slider follows the cover slider's first visible position, shifted left by
            // the scroll fraction of its width: a width of 1080 and a fraction of 0.25 give an
            // offset of -270.
            manager1.scrollToPositionWithOffset(
                manager.getPosition(itemView0),
                -(offset.toInt()),
            )
        }
    }
}
