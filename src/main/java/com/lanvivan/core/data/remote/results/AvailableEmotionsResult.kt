/*
 * Data class extending Result that carries a required, non-null list of emotion objects.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.EmotionModel

data class AvailableEmotionsResult(
    val objects: List<EmotionModel>
): Result()
