/*
 * Serializable model holding a latitude, a longitude and an accuracy, each a Double.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkCoordinatesModel(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
)
