/*
 * Carries one optional reading achievement model, null when left out at construction.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ReadingAchievementModel

data class ReadingAchievementResult(
    val readingAchievement: ReadingAchievementModel? = null
) : Result()
