/*
 * Sealed Gson models for a gradient: a radial variant with colour stops plus radius and centre
 * points, and a linear variant with colour stops plus an angle.
 */
package com.yandex.plus.core.graphql.gradient

import com.google.gson.annotations.SerializedName

internal sealed class GradientResponse {

    data class RadialGradientResponse(
        @SerializedName("colors")
        val colors: List<GradientColorResponse>,
        @SerializedName("radius")
        val radius: PointResponse,
        @SerializedName("center")
        val center: PointResponse,
    ) : GradientResponse()

    data class LinearGradientResponse(
        @SerializedName("colors")
        val colors: List<GradientColorResponse>,
        @SerializedName("angle")
        val angle: Double,
    ) : GradientResponse()
}
