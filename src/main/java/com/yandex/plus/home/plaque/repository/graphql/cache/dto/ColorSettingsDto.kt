package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Written from its callers: one cached background layer, a linear or radial gradient or nothing. */
@Serializable
internal sealed interface ColorSettingsDto {

    @Serializable
    data class PointDto(val x: Double, val y: Double)

    /** A gradient stop: the colour's code, its opacity and its position along the gradient. */
    @Serializable
    data class ColorDto(val color: String, val opacity: Int, val position: Double)

    @Serializable
    @SerialName("Linear")
    data class LinearGradientDto(
        val colors: List<ColorDto>,
        val startPoint: PointDto,
        val endPoint: PointDto,
    ) : ColorSettingsDto

    @Serializable
    @SerialName("Radial")
    data class RadialGradientDto(
        val colors: List<ColorDto>,
        val centralPoint: PointDto,
    ) : ColorSettingsDto

    @Serializable
    @SerialName("Transparent")
    data object TransparentDto : ColorSettingsDto
}
