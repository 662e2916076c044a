/*
 * Declares one Retrofit suspend call that posts the location model as the request body and
 * receives the plus-state response wrapped in NetworkResult.
 */
package com.yandex.plus.home.datasource.openapi.apis

import com.yandex.plus.home.datasource.openapi.models.NetworkLocationModel
import com.yandex.plus.home.datasource.openapi.models.NetworkPlusStateResponseModel
import network3.NetworkResult
import retrofit2.http.Body
import retrofit2.http.POST

internal interface PlusStateControllerApi {

    @POST("/v1/plus-state")
    suspend fun fetchPlusState(@Body networkLocationModel: NetworkLocationModel): NetworkResult<NetworkPlusStateResponseModel>

}
