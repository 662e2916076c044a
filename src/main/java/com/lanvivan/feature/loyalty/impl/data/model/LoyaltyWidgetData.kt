/*
 * Groups a loyalty widget's statistics counters with goal counters and achievement data, both of
 * which are optional.
 */
package com.lanvivan.feature.loyalty.impl.data.model

import com.lanvivan.feature.loyalty.api.domain.model.StatisticsWidgetCounters
import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters

data class LoyaltyWidgetData(
    val statisticsCounters: StatisticsWidgetCounters,
    val goalCounters: GoalCounters?,
    val achievementData: WidgetAchievementData?
)
