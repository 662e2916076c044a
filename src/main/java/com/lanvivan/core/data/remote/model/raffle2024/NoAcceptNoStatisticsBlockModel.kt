package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import dn.EnumLabel

/**
 * Each field binds to the payload key in its EnumLabel, and "motivation_widget" differs from the
 * field name, so the labels must change only together with the payload.
 */
@Keep
data class NoAcceptNoStatisticsBlockModel(
    @field:EnumLabel("motivation_widget")
    val motivatorWidgetModel: MotivatorWidgetModel,
    @field:EnumLabel("landing_widget")
    val landingWidgetModel: LandingWidgetModel,
    @field:EnumLabel("info_widget")
    val infoWidgetModel: InfoWidgetModel,
)
