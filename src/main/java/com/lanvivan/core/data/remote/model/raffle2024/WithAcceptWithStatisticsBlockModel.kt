/*
 * Carries chances, days, days-straight and info widgets, each filled from its annotated JSON key.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The days-straight and info widgets reuse the same keys and models as the no-statistics variant.
 */
@Keep
data class WithAcceptWithStatisticsBlockModel(
    @field:SerializedName("chances_widget")
    val chancesWidgetModel: ChancesWidgetModel,
    @field:SerializedName("days_widget")
    val daysWidgetModel: DaysWidgetModel,
    @field:SerializedName("days_straight_widget")
    val daysStraightWidgetModel: DaysStraightWidgetModel,
    @field:SerializedName("info_widget")
    val infoWidgetModel: InfoWidgetModel
)
