/*
 * Immutable holder pairing an integer count with a title; @Keep stops shrinking from removing or
 * renaming it.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class ChancesWidgetModel(
    val count: Int,
    val title: String,
)
