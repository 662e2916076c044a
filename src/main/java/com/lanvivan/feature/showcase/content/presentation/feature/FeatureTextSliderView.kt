/*
 * Makes a horizontal text slider drive the cover slider. linkCoverSlider installs one scroll
 * listener. On each scroll it reads the two center entries of both sliders and takes the scroll
 * fraction from the text slider's entries. It then moves the cover slider so the cover at the text
 * slider's start position sits near its center, shifted by that fraction.
 */
package com.lanvivan.feature.showcase.content.presentation.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.R
import kotlin.math.abs

/**
 * Slider for texts.
 * <p>
 * Its scroll is synchronized with the cover slider.
 */
internal class FeatureTextSliderView
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SliderRecyclerView(context, attrs) {

    init {
        // Hide this slider and its children from accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    // A plain horizontal manager, without the center scaling the cover slider applies to its
    // cards.
    override fun getLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, HORIZONTAL, false)
    }

    fun linkCoverSlider(featureCoverSlider: FeatureCoverSliderView) {
        val textLinearManager = layoutManager as LinearLayoutManager
        val linearManager = featureCoverSlider.layoutManager as LinearLayoutManager
        // Removing the old listener first keeps at most one sync listener attached when this is
        // called again.
        sliderOnScrollListener?.also {
            removeOnScrollListener(it)
        }
        sliderOnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // If either slider lacks a pair of center entries, the callback ends without
                // moving the cover slider.
                val findCenterOfScroll = findCenterItems(this@FeatureTextSliderView)
                    ?: return
                val findCenterItemData = findCenterItems(featureCoverSlider)
                    ?: return
                val colorOffset = calculateOffsetFraction(
                    findCenterOfScroll[0].second,
                    findCenterOfScroll[1].second
                )

                val startChildView = findCenterOfScroll[0].first
                // The text slider's adapter position is reused as the cover position, so both
                // adapters need items in the same order.
                val textColumnIndex = textLinearManager
                    .getPosition(startChildView)

                // Find a child in the text slider that corresponds to the child in the cover slider
                val child: View = linearManager.findViewByPosition(textColumnIndex)
                    ?: return

                val smallerScreen = featureCoverSlider.width.div(2)
                val childCenter = child.width.div(2)
                val halfMargin =
                    context.resources.getDimensionPixelOffset(R.dimen.feature_post_spacing_between_items).div(2)
                val distanceBetweenElement = findCenterItemData[0].second
                    .let(::abs)
                    .plus(
                        findCenterItemData[1].second
                            .let(::abs)
                    )
                // Example: cover width 1000, cover child width 600 and spacing 40 give 500 - 300 -
                // 20 = 180; with a distance of 200 and a fraction of 0.5 the offset becomes 180 -
                // 100 = 80.
                val distanceBetweenTwoTextViews = smallerScreen
                    .minus(childCenter)
                    .minus(halfMargin)
                    .minus(distanceBetweenElement.times(colorOffset))
                linearManager.scrollToPositionWithOffset(
                    textLinearManager.getPosition(startChildView),
                    distanceBetweenTwoTextViews.toInt()
                )
            }
        }

        sliderOnScrollListener?.also {
            addOnScrollListener(it)
        }
    }
}
