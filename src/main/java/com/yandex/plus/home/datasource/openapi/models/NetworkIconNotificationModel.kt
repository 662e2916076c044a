/*
 * Serializable icon notification that implements NetworkNotificationModel and adds a URL to the
 * inherited position and type.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable
import app.serializers.UriSerializer
import java.net.URI

/**
 * The url field is encoded and decoded through UriSerializer.
 */
@Serializable
internal data class NetworkIconNotificationModel(
    override val position: NetworkNotificationModel.Position,
    override val type: String,
    @Serializable(with = UriSerializer::class)
    val url: URI
) :
    NetworkNotificationModel
