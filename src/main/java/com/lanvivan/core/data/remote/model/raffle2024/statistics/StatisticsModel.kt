/*
 * Holds reading statistics parsed by Gson; updatedAt is nullable, so a missing timestamp stays
 * null.
 */
package com.lanvivan.core.data.remote.model.raffle2024.statistics

import com.google.gson.annotations.SerializedName

data class StatisticsModel(
    @SerializedName("daysReadingInMonth")
    val daysReadingInMonth: Int,
    @SerializedName("updatedAt")
    val updatedAt: Long?
)
