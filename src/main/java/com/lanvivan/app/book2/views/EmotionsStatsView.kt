/*
 * Shows emotion rating statistics through two child views fed the same list, a progress view and a
 * counters view. The progress view is hidden at construction when DeviceInfo.isOnyxDevice is true,
 * yet bindEmotionRatings still passes it the data.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBinding
import databinding.ViewBook2EmotionsStatsBinding
import app.book.model.EmotionRating
import app.platform.DeviceInfo

class EmotionsStatsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding by viewBinding(ViewBook2EmotionsStatsBinding::inflate)

    init {
        binding.bookEmotionProgress.setVisible(!DeviceInfo.isOnyxDevice)
    }

    fun bindEmotionRatings(emotionRatings: List<EmotionRating>) {
        binding.bookEmotionProgress.setEmotions(emotionRatings)
        binding.countersView.setEmotionRatings(emotionRatings)
    }
}
