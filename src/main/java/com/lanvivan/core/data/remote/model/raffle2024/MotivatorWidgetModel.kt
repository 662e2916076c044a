/*
 * Count, title and subtitle, read from the "motivation_widget" key of
 * NoAcceptNoStatisticsBlockModel.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class MotivatorWidgetModel(
    val count: Int,
    val title: String,
    val subtitle: String,
)
