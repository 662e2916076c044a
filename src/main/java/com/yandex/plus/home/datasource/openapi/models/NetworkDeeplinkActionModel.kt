/*
 * Serializable network action holding a deeplink string plus the actionContext and type that
 * SerializableModel requires.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkDeeplinkActionModel(
    override val actionContext: String,
    override val type: String,
    val deeplink: String
) : SerializableModel
