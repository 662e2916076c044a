/*
 * Holds the three widgets Gson fills from a block's days_widget, landing_widget and info_widget
 * JSON keys, each typed as non-null.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NoAcceptWithStatisticsBlockModel(
    @SerializedName("days_widget")
    val daysWidgetModel: DaysWidgetModel,
    @SerializedName("landing_widget")
    val landingWidgetModel: LandingWidgetModel,
    @SerializedName("info_widget")
    val infoWidgetModel: InfoWidgetModel,
)
