/*
 * Serializable notification carrying a count, overriding the position and type properties that
 * NetworkNotificationModel declares.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkCounterNotificationModel(
    override val position: NetworkNotificationModel.Position,
    override val type: String,
    val count: Int,
) : NetworkNotificationModel
