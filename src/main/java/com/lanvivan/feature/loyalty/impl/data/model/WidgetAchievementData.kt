/*
 * Holds received and not-received widget achievements, plus a received count kept apart from the
 * list size.
 */
package com.lanvivan.feature.loyalty.impl.data.model

import com.lanvivan.feature.loyalty.api.domain.model.achievements.WidgetAchievement

data class WidgetAchievementData(
    val receivedAchievements: List<WidgetAchievement>,
    val notReceivedAchievements: List<WidgetAchievement>,
    val receivedCount: Int
)
