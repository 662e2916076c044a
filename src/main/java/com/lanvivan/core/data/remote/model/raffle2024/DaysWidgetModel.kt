/*
 * Immutable holder pairing a day count with a title; @Keep stops shrinking from removing or
 * renaming it.
 */
package com.lanvivan.core.data.remote.model.raffle2024

import androidx.annotation.Keep

@Keep
data class DaysWidgetModel(
    val days: Int,
    val title: String,
)
