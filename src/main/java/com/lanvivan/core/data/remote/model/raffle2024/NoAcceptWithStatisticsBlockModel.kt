package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import serialization.EnumLabel

@Keep
data class NoAcceptWithStatisticsBlockModel(
    @EnumLabel("days_widget")
    val daysWidgetModel: DaysWidgetModel,
    @EnumLabel("landing_widget")
    val landingWidgetModel: LandingWidgetModel,
    @EnumLabel("info_widget")
    val infoWidgetModel: InfoWidgetModel,
)
