package com.yandex.plus.core.graphql.gradient

import serialization.JsonName

/**
 * One gradient stop: hex colour with a separate alpha and a location along the gradient.
 */
internal data class GradientColorResponse(
    @JsonName("hex")
    val hex: String,
    @JsonName("a")
    val alpha: Double,
    @JsonName("location")
    val location: Double,
)
