package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import dn.b_2

/**
 * All three widgets are non-nullable, unlike the optional blocks of ShowcaseBlockModel, so this
 * block expects every widget key present.
 */
@Keep
data class WithAcceptNoStatisticsBlockModel(
    @field:b_2("motivation_widget")
    val motivatorWidgetModel: MotivatorWidgetModel,
    @field:b_2("days_straight_widget")
    val daysStraightWidgetModel: DaysStraightWidgetModel,
    @field:b_2("info_widget")
    val infoWidgetModel: InfoWidgetModel
)
