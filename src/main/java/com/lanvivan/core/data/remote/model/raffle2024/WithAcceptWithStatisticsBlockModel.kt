package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import dn.b_2

/**
 * Differs from the no-statistics variant by carrying chances and days widgets in place of the
 * motivation widget; all four are non-nullable.
 */
@Keep
data class WithAcceptWithStatisticsBlockModel(
    @field:b_2("chances_widget")
    val chancesWidgetModel: ChancesWidgetModel,
    @field:b_2("days_widget")
    val daysWidgetModel: DaysWidgetModel,
    @field:b_2("days_straight_widget")
    val daysStraightWidgetModel: DaysStraightWidgetModel,
    @field:b_2("info_widget")
    val infoWidgetModel: InfoWidgetModel
)
