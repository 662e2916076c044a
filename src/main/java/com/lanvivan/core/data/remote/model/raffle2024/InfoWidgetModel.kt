/*
 * Title, progress label and integer progress, read from the "info_widget" key of
 * NoAcceptNoStatisticsBlockModel.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class InfoWidgetModel(
    val title: String,
    val progressTitle: String,
    val progress: Int,
)
