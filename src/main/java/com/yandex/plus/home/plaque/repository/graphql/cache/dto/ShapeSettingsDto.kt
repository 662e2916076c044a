package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Written from its callers: a cached background's four corners; a null corner is drawn as half the height. */
@Serializable
internal data class ShapeSettingsDto(
    val leftTopCorner: CornerDto?,
    val rightTopCorner: CornerDto?,
    val leftBottomCorner: CornerDto?,
    val rightBottomCorner: CornerDto?,
) {
    @Serializable
    sealed interface CornerDto {
        @Serializable
        @SerialName("Fix")
        data class FixCornerDto(val value: Int) : CornerDto

        @Serializable
        @SerialName("HalfHeight")
        data object HalfHeightCornerDto : CornerDto
    }
}
