/*
 * Title and subtitle pair, read from the "landing_widget" key of NoAcceptNoStatisticsBlockModel.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class LandingWidgetModel(
    val title: String,
    val subtitle: String,
)
