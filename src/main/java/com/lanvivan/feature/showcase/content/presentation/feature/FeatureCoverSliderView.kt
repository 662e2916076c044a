package com.lanvivan.feature.showcase.content.presentation.feature

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.R
import kotlin.math.abs
import snap.SnapScrollListener
import android.content.res.ColorStateList

/**
 * Slider for Covers.
 * Contains linear manager, on scroll listener, and item decoration.
 */
internal class FeatureCoverSliderView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SliderRecyclerView(context, attrs) {

    var onItemShown: ((View, Int) -> Unit)? = null

    /** Snap listener that reports the shown item to [onItemShown]. */
    private val snapHelper = SnapScrollListener(true) { view, position ->
        onItemShown?.invoke(view, position)
    }

    init {
        // add decoration to assign space between elements
        addItemSpacing(
            context.resources.getDimensionPixelOffset(R.dimen.feature_post_spacing_between_items),
        )
        // Disable nested scrolling
        isNestedScrollingEnabled = false
        // The snap listener is added in init, before linkTextSlider adds a sync listener. Scroll
        // callbacks therefore report the shown item first.
        addOnScrollListener(snapHelper)
    }

    override fun getLinearLayoutManager(): LinearLayoutManager {
        return CenterLayoutManager(context)
    }

    fun linkTextSlider(featureTextSlider: FeatureTextSliderView, colors: List<Int>, action: () -> Unit) {
        val linearManager = layoutManager as LinearLayoutManager
        val textLinearManager = featureTextSlider.layoutManager as LinearLayoutManager
        // Any previous listener is removed first, so relinking never stacks sync listeners.
        sliderOnScrollListener?.also {
            removeOnScrollListener(it)
        }
        sliderOnScrollListener = ColorSyncScrollListener(
            action,
            this, colors, linearManager, textLinearManager, featureTextSlider
        )

        sliderOnScrollListener?.also {
            addOnScrollListener(it)
        }
    }

    /** Use snap helper. */
    fun attachSnapHelper() {
        snapHelper.attach(this)
    }

    /** Allows to select the element in the center. */
    fun setExactCenterPosition(itemPosition: Int) {
        val layoutManager = layoutManager as LinearLayoutManager
        // Set active cover
        layoutManager.scrollToPosition(itemPosition)

        // Center the card once the slider is about to be drawn.
        OneShotPreDrawListener.add(
            this,
            CenterScrollRunnable(
                this,
                layoutManager,
                itemPosition,
                this@FeatureCoverSliderView
            )
        )
    }

    /**
     * Uses a smooth scroller and sets the selected element in the middle of the slider by selecting a custom manager of the linear layout.
     *
     * @param itemPosition - The position of the item that should move to the center.
     */
    fun setSmoothScrollToCenterPosition(itemPosition: Int) {
        val layoutManager = layoutManager as LinearLayoutManager
        val smoothScroller = CenterSmoothScroller(context).also {
            it.targetPosition = itemPosition
        }
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Add decoration - spaces between elements
     *
     * @param innerSpacing - Spacing between elements in pixels.
     */
    private fun addItemSpacing(innerSpacing: Int) = apply {
        addItemDecoration(SpacingItemDecoration(innerSpacing))
    }

    /**
     * Custom LinearLayoutManager, which scales children by their position relative to the center.
     */
    private class CenterLayoutManager(
        context: Context,
        private val distanceFactor: Float = 1.5f,
        private val shrinkFactor: Float = 0.2f,
    ) : LinearLayoutManager(context, HORIZONTAL, false) {

        /**
         * Scales of the child element given its position in relation to the center
         */
        private fun scaleItemsByCenter() {
            // We get the center of the slider.
            val viewMidX = width.toFloat().div(2f)
            // Distance at which an element reaches its smallest size.
            val effectiveDist = distanceFactor.times(viewMidX)

            for (i in 0 until childCount) {
                val child = getChildAt(i)!!

                // Center of the card.
                val cardMidX = ((child.left.plus(child.right.toFloat())).div(2f))
                // Horizontal distance between the center of the card and the center of the slider,
                // divided by effectiveDist and limited to 1.
                // 0 means the card is in the center, 1 means it is at effectiveDist or further away.
                val distanceScale =
                    abs(cardMidX - viewMidX).div(effectiveDist).coerceAtMost(1f)
                // Calculate scale
                // With the default shrink factor the result is in the range from 0.8 to 1.0.
                val elementScale = 1f.minus(shrinkFactor.times(distanceScale))
                child.scaleX = elementScale
                child.scaleY = elementScale
                // Because the scale is located in the center of the element, it is necessary to move it to the left or right edge.
                child.translationX = when {
                    // A card right of center shifts left and a card left of center shifts right,
                    // which closes the gap its shrink leaves toward the middle. For example, a 200
                    // px card scaled to 0.9 shifts by 200 * 0.1 / 2 = 10 px.
                    cardMidX > viewMidX -> -1
                    else -> 1
                }
                    .times(child.width).times(1f.minus(elementScale)).div(2)
            }
        }

        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)
            // Children are scaled after every layout pass, not only on scroll, so freshly laid-out
            // cards start with the correct size.
            scaleItemsByCenter()
        }

        override fun scrollHorizontallyBy(
            dx: Int,
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State,
        ): Int {
            // Scaling runs after the base class has moved the children, so it uses their new
            // positions.
            val scroll = super.scrollHorizontallyBy(dx, recycler, state)
            // Rescale the children only for a horizontal layout.
            if (orientation == HORIZONTAL) {
                scaleItemsByCenter()
            }
            return scroll
        }
    }

    /**
     * Custom decoration
     *
     * @const spacing - Spacing between elements in pixels.
     */
    private class SpacingItemDecoration(
        private val spacing: Int,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Only the first and last items get the full spacing on their outer edge. Inner edges
            // get half, so two neighbors add up to one full spacing. A single item gets full
            // spacing on both sides.
            when (val position = parent.getChildAdapterPosition(view)) {
                0 -> {
                    /** If the item is first, set it to normal spacing. */
                    outRect.left = spacing
                    /** If the element is not last, then specify spacing -1/2. */
                    outRect.right =
                        when (position) {
                            // The item count comes from the RecyclerView state, so the last
                            // position matches the current layout pass.
                            state.itemCount.minus(1) -> spacing
                            else -> spacing.div(2)
                        }
                }
                else -> {
                    /** If the element is not first, set it set to -1/2 spacing between. */
                    outRect.left = spacing.div(2)
                    /** If the element is last, set it to normal spacing, otherwise to -1/2 spacing. */
                    outRect.right =
                        when (position) {
                            state.itemCount.minus(1) -> spacing
                            else -> spacing.div(2)
                        }
                }
            }
        }
    }

    /**
     * Custom runnable, scrolls the slider so that the selected card is in its center.
     *
     * @param itemPosition - The position of the item requiring the “main” role.
     * @param layoutManager - Use the linear layout manager of the parent slider.
     * @param scrollContainer - The slider itself. Used to find the center of the slider and to scroll it.
     * @param viewToScrollBy - The view passed in for the pre-draw callback.
     */
    private class CenterScrollRunnable(
        private val viewToScrollBy: View,
        private val layoutManager: LinearLayoutManager,
        private val itemPosition: Int,
        private val scrollContainer: FeatureCoverSliderView,
    ) : Runnable {
        override fun run() {
            layoutManager.findViewByPosition(itemPosition)?.also { targetCard ->
                // Half of the slider width
                val center = scrollContainer.width.div(2)
                // Finds the center position horizontally relative to the item.
                val cardCenter = (targetCard.left.plus(targetCard.right)).div(2)
                // Finds the distance between the item center and the center of the slider.
                val distanceFromCenter = cardCenter.minus(center)

                // A positive distance means the card is right of center, so scrolling by it moves
                // the card left to the middle.
                scrollContainer.scrollBy(distanceFromCenter, 0)
            }
        }
    }

    /**
     * Custom smooth scroll.
     * Moves the target item to the center of the slider.
     */
    private class CenterSmoothScroller(
        context: Context,
    ) : LinearSmoothScroller(context) {
        override fun calculateDxToMakeVisible(
            view: View?,
            snapPreference: Int,
        ): Int {
            // Averaging the start-aligned and end-aligned offsets gives the offset that centers
            // the view. For example, with -40 to snap to start and 160 to snap to end, the result
            // is 60.
            return (super.calculateDxToMakeVisible(view, SNAP_TO_START)
                .plus(super.calculateDxToMakeVisible(view, SNAP_TO_END))).div(2)
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Each smooth scroll takes 100 ms longer than the base LinearSmoothScroller time for
            // the same distance.
            return super.calculateTimeForScrolling(dx).plus(100)
        }
    }

    /**
     * Custom scroll listener that provides smooth color synchronization when scrolling the cover slider.
     *
     * @property featureCoverSlider Reference to the parent slider.
     * @property colors - Colors by which the transition should be made.
     * @property coverManager - Use a linear layout manager of a cover slider.
     * @property textManager - Use a linear layout manager of a text slider.
     * @property featureTextSlider - Link to the text slider to scroll with the same speed as the slider covers.
     */
    private class ColorSyncScrollListener(
        private val action: () -> Unit,
        private val featureCoverSlider: FeatureCoverSliderView,
        private val colors: List<Int>,
        private val coverManager: LinearLayoutManager,
        private val textManager: LinearLayoutManager,
        private val featureTextSlider: FeatureTextSliderView,
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The action runs on every scroll callback, before any early return.
            action()

            // The listener does nothing unless two center items are found. Index 0 is the start
            // item and index 1 is the end item.
            val findCenterItemData = featureCoverSlider.findCenterItems(featureCoverSlider) ?: return
            val colorOffset = featureCoverSlider.calculateOffsetFraction(
                findCenterItemData[0].second,
                findCenterItemData[1].second,
            )

            val startChildView = findCenterItemData[0].first
            val endChildView = findCenterItemData[1].first

            // The adapter position is wrapped with rem, so any number of items maps onto the color
            // list; an empty colors list would fail here.
            val startColor = colors[coverManager.getPosition(startChildView).rem(colors.size)]
            val endColor = colors[coverManager.getPosition(endChildView).rem(colors.size)]
            // Gets the color between startColor and endColor by colorOffset.
            val color = ColorUtils.blendARGB(startColor, endColor, abs(colorOffset))
            featureCoverSlider.backgroundTintList = ColorStateList.valueOf(color)

            // Update scroll to sync both sliders
            textManager.scrollToPositionWithOffset(
                coverManager.getPosition(startChildView),
                -(featureTextSlider.width.times(colorOffset).toInt())
            )
        }
    }
}
