/*
 * Carries a non-null list of emotion rating models as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.EmotionRatingModel

data class EmotionRatingResult(
    val emotionRatings: List<EmotionRatingModel>
) : Result()
