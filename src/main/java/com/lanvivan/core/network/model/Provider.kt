package com.lanvivan.core.network.model

/**
 * The translation service that produced a result, known by its name.
 */
data class Provider(
    val name: String,
)
