package com.yandex.plus.core.graphql.gradient

import serialization.JsonName

internal sealed class GradientResponse {

    /**
     * Radial gradient given by its stops, a radius point and a center point.
     */
    data class RadialGradientResponse(
        @JsonName("colors")
        val colors: List<GradientColorResponse>,
        @JsonName("radius")
        val radius: PointResponse,
        @JsonName("center")
        val center: PointResponse,
    ) : GradientResponse()

    /**
     * Linear gradient given by its stops and a direction angle.
     */
    data class LinearGradientResponse(
        @JsonName("colors")
        val colors: List<GradientColorResponse>,
        @JsonName("angle")
        val angle: Double,
    ) : GradientResponse()
}
