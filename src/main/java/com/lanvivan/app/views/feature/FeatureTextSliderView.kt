/*
 * Shows a horizontal text carousel hidden from accessibility that steers the cover slider as the
 * user scrolls it. linkCoverSlider replaces any earlier listener with one that reads the first two
 * visible text item pairs and computes a scroll fraction from them. That listener then positions
 * the cover slider at the same adapter position, centred and shifted by the combined first two
 * cover widths times that fraction.
 */
package com.lanvivan.app.views.feature

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import kotlin.math.abs

class FeatureTextSliderView
constructor(
    context: Context,
    attrs: AttributeSet?,
) : FeatureSliderView(context, attrs) {
    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    fun linkCoverSlider(featureCoverSlider: FeatureCoverSliderView) {
        val textSliderLlm = layoutManager as LinearLayoutManager
        val coverSliderLlm = featureCoverSlider.layoutManager as LinearLayoutManager

        // Dropping the old listener first prevents two listeners from driving the cover slider at
        // once.
        sliderOnScrollListener?.let { removeOnScrollListener(it) }

        sliderOnScrollListener =
            object : RecyclerView.OnScrollListener() {
                // Moves the cover slider in step with the text slider's scroll progress.
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    val textChildInfoArray = visibleItemPairs() ?: return
                    val coverChildInfoArray = featureCoverSlider.visibleItemPairs() ?: return

                    val scrollFraction =
                        calculateScrollFraction(
                            textChildInfoArray[0].second,
                            textChildInfoArray[1].second,
                        )

                    val textItemView0 = textChildInfoArray[0].first
                    val textPosition0 = textSliderLlm.getPosition(textItemView0)

                    // Stops when the matching cover item is not laid out, since its width is
                    // needed for centering.
                    val coverItemView0 = coverSliderLlm.findViewByPosition(textPosition0) ?: return

                    val coverItemViewWidthHalf = coverItemView0.width / 2
                    val coverSpacing = context.resources.getDimensionPixelOffset(R.dimen.feature_post_spacing_between_items)

                    val width0 = abs(coverChildInfoArray[0].second)
                    val width1 = abs(coverChildInfoArray[1].second)
                    val widthSum = width0 + width1
                    // Example: cover width 1080, item 600 and spacing 16 give 540-300-8=232 to
                    // center the item; widths summing to 400 at fraction 0.5 shift it to 32.
                    val offset =
                        (
                            featureCoverSlider.width / 2 - coverItemViewWidthHalf - coverSpacing / 2 -
                                widthSum * scrollFraction
                        )

                    coverSliderLlm.scrollToPositionWithOffset(
                        textSliderLlm.getPosition(textItemView0),
                        offset.toInt(),
                    )
                }
            }

        sliderOnScrollListener?.let { addOnScrollListener(it) }
    }

    // A plain, non-reversed horizontal manager, so text items keep full size unlike the cover
    // items.
    override fun getLinearLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(
            context,
            HORIZONTAL,
            false,
        )
}
