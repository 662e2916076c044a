package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field binds to the payload key in its SerializedName, and "motivation_widget" differs from the
 * field name, so the labels must change only together with the payload.
 */
@Keep
data class NoAcceptNoStatisticsBlockModel(
    @field:SerializedName("motivation_widget")
    val motivatorWidgetModel: MotivatorWidgetModel,
    @field:SerializedName("landing_widget")
    val landingWidgetModel: LandingWidgetModel,
    @field:SerializedName("info_widget")
    val infoWidgetModel: InfoWidgetModel,
)
