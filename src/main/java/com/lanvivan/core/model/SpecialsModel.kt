package com.lanvivan.core.model

/**
 * The special-project identifiers the back-end lists, as sent.
 */
data class SpecialsModel(
    val results: List<String>,
)
