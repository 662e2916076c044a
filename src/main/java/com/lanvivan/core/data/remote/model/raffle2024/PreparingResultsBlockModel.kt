package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import serialization.EnumLabel

/**
 * Chances and days widgets may be null and must be handled as absent; only the preparing widget is
 * always present.
 */
@Keep
data class PreparingResultsBlockModel(
    @EnumLabel("chances_widget")
    val chancesWidgetModel: ChancesWidgetModel?,
    @EnumLabel("days_widget")
    val daysWidgetModel: DaysWidgetModel?,
    @EnumLabel("preparing_widget")
    val preparingWidgetModel: PreparingWidgetModel,
)
