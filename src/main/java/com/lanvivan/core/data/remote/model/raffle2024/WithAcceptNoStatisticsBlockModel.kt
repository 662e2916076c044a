/*
 * Carries a motivation, a days-straight and an info widget, each filled from its annotated JSON
 * key.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming the class, which reflective parsing relies on.
 */
@Keep
data class WithAcceptNoStatisticsBlockModel(
    @field:SerializedName("motivation_widget")
    val motivatorWidgetModel: MotivatorWidgetModel,
    @field:SerializedName("days_straight_widget")
    val daysStraightWidgetModel: DaysStraightWidgetModel,
    @field:SerializedName("info_widget")
    val infoWidgetModel: InfoWidgetModel
)
