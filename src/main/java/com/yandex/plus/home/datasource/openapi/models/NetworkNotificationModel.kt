/*
 * Notification contract with a type and a top-corner position; NetworkNotificationModelSerializer
 * does its serialization.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable(with = NetworkNotificationModelSerializer::class)
interface NetworkNotificationModel {
    val position: Position
    val type: String

    enum class Position {
        TOP_LEFT,

        TOP_RIGHT
    }
}
