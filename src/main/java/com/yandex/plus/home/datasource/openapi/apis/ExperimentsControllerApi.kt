/*
 * Declares one Retrofit suspend call that posts an experiments request body to /v1/experiments and
 * yields the parsed response wrapped in NetworkResult.
 */
package com.yandex.plus.home.datasource.openapi.apis

import com.yandex.plus.home.datasource.openapi.models.NetworkExperimentsResponseModel
import network3.NetworkResult
import retrofit2.http.Body
import retrofit2.http.POST
import app.serializers.NetworkExperimentsRequestModel

internal interface ExperimentsControllerApi {

    @POST("/v1/experiments")
    suspend fun fetchExperiments(
        @Body networkExperimentsRequestModel: NetworkExperimentsRequestModel
    ): NetworkResult<NetworkExperimentsResponseModel>

}
