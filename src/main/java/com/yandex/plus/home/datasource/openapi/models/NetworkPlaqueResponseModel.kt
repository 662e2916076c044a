/*
 * Response envelope for a plaque: an optional error and optional data, each null when missing.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkPlaqueResponseModel(
    val error: NetworkErrorModel? = null,
    val data: NetworkPlaqueModel? = null
)
