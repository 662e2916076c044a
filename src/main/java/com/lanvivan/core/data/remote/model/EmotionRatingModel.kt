/*
 * Pairs an emotion with an integer count; neither field has a default.
 */
package com.lanvivan.core.data.remote.model

data class EmotionRatingModel(
    val count: Int,
    val emotion: EmotionModel
)
