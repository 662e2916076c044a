/*
 * Describes a progress gradient as a sealed serializable type, where kotlinx.serialization picks
 * Linear or Radial from the class discriminator value "LinearGradient" or "RadialGradient", and
 * both variants expose their color stops through the shared colors property.
 */
package com.yandex.plus.core.graphql.daily.progress

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class ProgressGradient {

    abstract val colors: List<ColorStop>

    @Serializable
    @SerialName("LinearGradient")
    data class Linear(
        override val colors: List<ColorStop>,
        val angle: Float
    ) : ProgressGradient()

    /**
     * The radius is a point rather than a single number, so its x and y are given separately.
     */
    @Serializable
    @SerialName("RadialGradient")
    data class Radial(
        override val colors: List<ColorStop>,
        val relativeCenter: ProgressPoint,
        val relativeRadius: ProgressPoint
    ) : ProgressGradient()

    @Serializable
    data class ColorStop(
        val location: Float,
        val hexColor: Color.HexColor,
    )

    @Serializable
    data class ProgressPoint(
        val x: Double,
        val y: Double
    )
}
