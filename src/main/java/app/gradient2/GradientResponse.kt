/*
 * Serializable sealed model of a gradient, either linear or radial, each with its list of color
 * stops. Under polymorphic serialization, the subclass serial names "linear" and "radial" select
 * which variant is decoded.
 */
package app.gradient2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.core.graphql.gradient.GradientResponse")
sealed class GradientResponse {

    /**
     * Linear variant: the color stops plus one angle value.
     */
    @Serializable
    @SerialName("linear")
    data class LinearGradientResponse(
        @SerialName("colors")
        val colors: List<GradientColorResponse>,
        @SerialName("angle")
        val angle: Double
    ) : GradientResponse()

    /**
     * Radial variant: radius and center are both points, so the radius carries separate x and y
     * values.
     */
    @Serializable
    @SerialName("radial")
    data class RadialGradientResponse(
        @SerialName("colors")
        val colors: List<GradientColorResponse>,
        @SerialName("radius")
        val radius: PointResponse,
        @SerialName("center")
        val center: PointResponse
    ) : GradientResponse()
}
