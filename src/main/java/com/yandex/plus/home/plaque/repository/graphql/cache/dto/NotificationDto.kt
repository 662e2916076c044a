/*
 * Cached notification badges, either an icon URL or a number, form a polymorphic serializable
 * hierarchy whose variants both allow a null corner position.
 */
package com.yandex.plus.home.plaque.repository.graphql.cache.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface NotificationDto {

    @Serializable
    @SerialName("Icon")
    data class Icon(
        val position: Position?,
        val url: String
    ) : NotificationDto

    @Serializable
    @SerialName("Count")
    data class Count(
        val position: Position?,
        val count: Int
    ) : NotificationDto

    /**
     * Encoded by constant name, so renaming a constant breaks decoding of already cached data.
     */
    enum class Position {
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_LEFT,
        TOP_RIGHT
    }
}
