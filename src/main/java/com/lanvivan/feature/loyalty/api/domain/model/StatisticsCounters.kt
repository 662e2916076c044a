/*
 * Holds four integer reading counters, and @Keep retains the class when code is shrunk.
 */
package com.lanvivan.feature.loyalty.api.domain.model

import androidx.annotation.Keep

@Keep
data class StatisticsCounters(
        val streakDays: Int,
        val streakRecord: Int,
        val todayMinutes: Int,
        val monthDays: Int
)
