/*
 * Declares a suspending Retrofit GET of v1/sdk/configuration that takes no parameters and returns
 * a NetworkResult.
 */
package com.yandex.plus.core.openapi.api

import com.yandex.plus.core.openapi.model.SdkConfigurationDto
import network.NetworkResult
import retrofit2.http.GET

public interface SdkConfigurationApi {
    @GET("v1/sdk/configuration")
    public suspend fun fetchSdkConfiguration(
    ): NetworkResult<SdkConfigurationDto>
}
