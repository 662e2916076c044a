/*
 * Holds a month's count of reading days and an optional update time, read from JSON.
 */
package com.lanvivan.core.data.remote.model.statistics

import json.JsonName

data class StatisticsModel(
    @JsonName("daysReadingInMonth")
    val daysReadingInMonth: Int,

    @JsonName("updatedAt")
    val updatedAt: Long?,
)
