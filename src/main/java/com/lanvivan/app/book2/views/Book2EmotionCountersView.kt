/*
 * Shows at most three emotion ratings side by side, each in its own vertical, centred column. The
 * column shows the rating's counter, its emotion's unicode text and its emotion label.
 * setEmotionRatings removes the old columns and then adds one equally weighted column per rating.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.TripleTextBinding
import com.lanvivan.core.ui.utils.clearChildren
import com.lanvivan.core.ui.utils.getEmotionLabel
import com.lanvivan.core.ui.utils.viewBinding
import app.book.model.EmotionRating

class Book2EmotionCountersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    private fun createCounterView(emotionRating: EmotionRating): EmotionCounterView {
        return EmotionCounterView(context).apply {
            // A width of 0 with weight 1 makes the row split its width evenly among the columns.
            // Three ratings get a third each, and two get half each.
            layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            bind(emotionRating)
        }
    }

    fun setEmotionRatings(emotionRatings: List<EmotionRating>) {
        // Old columns are cleared first, so each call replaces the row's contents instead of
        // adding to them.
        clearChildren()
        // Only the first three ratings are shown. An empty list leaves the row with no children.
        emotionRatings.take(3).forEach {
            addView(createCounterView(it))
        }
    }

    private class EmotionCounterView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : LinearLayout(context, attrs) {

        private val binding: TripleTextBinding by viewBinding(TripleTextBinding::inflate)

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        fun bind(emotionRating: EmotionRating) {
            binding.secondView.text = emotionRating.emotion.unicode
            binding.firstView.apply {
                text = emotionRating.counter.toString()
                // The description is the same counter text, so accessibility services announce the
                // number.
                contentDescription = emotionRating.counter.toString()
            }
            binding.thirdView.text = emotionRating.emotion.getEmotionLabel(context)
        }
    }
}
