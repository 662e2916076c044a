/*
 * Response envelope for Plus state: an optional error and optional data, each null when missing.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkPlusStateResponseModel(
    val error: NetworkErrorModel? = null,
    val data: NetworkPlusStateModel? = null
)
