/*
 * Shows a centred row of at most three compact items, each holding an emotion's unicode text and
 * its counter. setEmotionRatings removes the previous items and then adds one item per rating,
 * each with 4dp start and end margins. In the layout editor the row fills itself with
 * ArtBannerPresets.presets so it has sample content.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.TextPairBinding
import com.lanvivan.core.ui.utils.clearChildren
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.updateMarginsRelative
import com.lanvivan.core.ui.utils.viewBinding
import app.book.model.EmotionRating

class Book2HeaderEmotionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Keeps the row at least 36dp tall even when it has no items.
        minimumHeight = 36.dp
        if (isInEditMode) setEmotionRatings(ArtBannerPresets.presets)
    }

    fun setEmotionRatings(emotionRatings: List<EmotionRating>?) {
        clearChildren()
        // A null list, like an empty one, leaves the row with no items after clearing. Only the
        // first three ratings are used.
        emotionRatings?.take(3)?.forEach {
            EmotionHeaderItemView(context).apply {
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Layout params are assigned just before this call, so the margins are set on this
                // item's own params.
                updateMarginsRelative(start = 4.dp, end = 4.dp)
                bind(it)
            }.also(::addView)
        }
    }

    private class EmotionHeaderItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : LinearLayout(context, attrs) {

        private val binding: TextPairBinding by viewBinding(TextPairBinding::inflate)

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
        }

        fun bind(emotionRating: EmotionRating) {
            // The unicode text goes into the secondary view and the counter into the primary view.
            binding.secondary.text = emotionRating.emotion.unicode
            binding.primary.text = emotionRating.counter.toString()
        }
    }
}
