/*
 * Serializable location whose fields each default to null, so any missing key still decodes.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkLocationModel(
    val geoId: Int? = null,
    val coordinates: NetworkCoordinatesModel? = null,
    val geoPinPosition: NetworkCoordinatesModel? = null,
)
