/*
 * Declares one Retrofit suspend GET with no parameters that fetches the SDK configuration wrapped
 * in NetworkResult.
 */
package com.yandex.plus.home.datasource.openapi.apis

import com.yandex.plus.home.datasource.openapi.models.NetworkSdkConfigurationResponseModel
import network3.NetworkResult
import retrofit2.http.GET

internal interface SdkConfigurationControllerApi {

    @GET("/v1/sdk/configuration")
    suspend fun fetchConfiguration(): NetworkResult<NetworkSdkConfigurationResponseModel>

}
