/*
 * Response envelope whose error and data both default to null when absent from the JSON.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkExperimentsResponseModel(
    val error: NetworkErrorModel? = null,
    val data: NetworkExperimentsModel? = null,
)
