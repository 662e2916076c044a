package com.lanvivan.feature.reader2.numeration.api

/**
 * Result of a numeration calculation.
 */
data class NumerationResult(
    val count: Int,
    val mapCounts: Map<String, Int>,
)
