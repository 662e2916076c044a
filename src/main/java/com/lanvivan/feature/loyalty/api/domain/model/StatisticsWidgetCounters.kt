/*
 * Three plain integer counters: streak days, today's minutes and month days.
 */
package com.lanvivan.feature.loyalty.api.domain.model

data class StatisticsWidgetCounters(
    val streakDays: Int,
    val todayMinutes: Int,
    val monthDays: Int
)
