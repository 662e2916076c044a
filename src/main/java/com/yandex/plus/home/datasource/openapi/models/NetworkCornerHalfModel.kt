/*
 * Serializable corner variant carrying only a type string, as one implementation of
 * NetworkCornerModel.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkCornerHalfModel(
    val type: String,
) : NetworkCornerModel
