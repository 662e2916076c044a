/*
 * A plain class rather than a data class, so it has no generated equals or copy; it holds a
 * required achievement list.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ReadingAchievementModel

class ReadingAchievementsResult(
    val readingAchievements: List<ReadingAchievementModel>
) : Result()
