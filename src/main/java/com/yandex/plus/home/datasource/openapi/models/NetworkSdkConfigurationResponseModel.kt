/*
 * Wraps a configuration response whose error and data fields are optional and become null when
 * absent.
 */
package com.yandex.plus.home.datasource.openapi.models

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkSdkConfigurationResponseModel(
    val error: NetworkErrorModel? = null,
    val data: NetworkDataModel? = null
)
