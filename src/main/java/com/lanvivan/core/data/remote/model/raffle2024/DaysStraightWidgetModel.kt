/*
 * Immutable holder of a current and a needed day count, plus title and subtitle text.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class DaysStraightWidgetModel(
    val currentDays: Int,
    val neededDays: Int,
    val title: String,
    val subtitle: String,
)
