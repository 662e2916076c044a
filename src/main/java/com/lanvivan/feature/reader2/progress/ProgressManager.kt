package com.lanvivan.feature.reader2.progress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/** The reading progress in the open book, as a fraction (0..1) and as percents. */
class ProgressManager {

    private val progress = MutableStateFlow(0.0)

    val currentProgress: Double
        get() = progress.value

    /** The progress as a fraction (0..1), as it changes. */
    val fraction: StateFlow<Double> = progress.asStateFlow()

    val percentage: Flow<Double> = progress.map { it * 100 }

    fun setProgress(value: Double) {
        progress.value = value.coerceIn(0.0, 1.0)
    }
}
