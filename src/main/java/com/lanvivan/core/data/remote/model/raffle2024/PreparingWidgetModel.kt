/*
 * Holds title and subtitle text; without SerializedName, Gson matches these by field name.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class PreparingWidgetModel(
    val title: String,
    val subtitle: String,
)
