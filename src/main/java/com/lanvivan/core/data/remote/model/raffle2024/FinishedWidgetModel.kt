/*
 * Title and subtitle pair, read from the "finished_widget" key of FinishedShowcaseBlockModel's
 * payload.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class FinishedWidgetModel(
    val title: String,
    val subtitle: String,
)
