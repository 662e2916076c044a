/*
 * Holds the widgets Gson reads for a preparing-results block; chances_widget and days_widget may
 * be null, while preparing_widget is typed non-null.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreparingResultsBlockModel(
    @SerializedName("chances_widget")
    val chancesWidgetModel: ChancesWidgetModel?,
    @SerializedName("days_widget")
    val daysWidgetModel: DaysWidgetModel?,
    @SerializedName("preparing_widget")
    val preparingWidgetModel: PreparingWidgetModel,
)
