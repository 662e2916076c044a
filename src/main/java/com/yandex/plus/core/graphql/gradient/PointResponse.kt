package com.yandex.plus.core.graphql.gradient

import serialization.JsonName

/**
 * Two-coordinate point used for gradient radius and center.
 */
internal data class PointResponse(
    @JsonName("x")
    val x: Double,
    @JsonName("y")
    val y: Double,
)
