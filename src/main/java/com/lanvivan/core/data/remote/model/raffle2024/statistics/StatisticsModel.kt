package com.lanvivan.core.data.remote.model.raffle2024.statistics

import json.EnumLabel

/**
 * Maps the raffle statistics payload; updatedAt may be absent, so it is nullable.
 */
data class StatisticsModel(
    @EnumLabel("daysReadingInMonth")
    val daysReadingInMonth: Int,
    @EnumLabel("updatedAt")
    val updatedAt: Long?
)
