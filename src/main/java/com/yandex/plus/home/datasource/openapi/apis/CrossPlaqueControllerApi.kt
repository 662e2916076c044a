/*
 * Declares Retrofit suspend endpoints for plaques. One POST fetches plaque content from a payload,
 * and two POST calls report a plaque as seen or clicked with no response body.
 */
package com.yandex.plus.home.datasource.openapi.apis

import com.yandex.plus.home.datasource.openapi.models.NetworkPlaquePayloadRequestModel
import com.yandex.plus.home.datasource.openapi.models.NetworkPlaqueResponseModel
import network3.NetworkResult
import retrofit2.http.Body
import retrofit2.http.POST
import app.serializers.NetworkPlaqueClickedRequestModel
import app.serializers.NetworkPlaqueSeenRequestModel

internal interface CrossPlaqueControllerApi {

    /**
     * The payload model is sent as the request body, and the reply is parsed into
     * NetworkPlaqueResponseModel inside NetworkResult.
     */
    @POST("/v1/pullnotifier/elnetra")
    suspend fun fetchElnetra(@Body networkPlaquePayloadRequestModel: NetworkPlaquePayloadRequestModel): NetworkResult<NetworkPlaqueResponseModel>

    @POST("/v1/pullnotifier/plaque/seen")
    suspend fun seenPlaque(@Body networkPlaqueSeenRequestModel: NetworkPlaqueSeenRequestModel): NetworkResult<Unit>

    @POST("/v1/pullnotifier/plaque/clicked")
    suspend fun clickedPlaque(@Body networkPlaqueClickedRequestModel: NetworkPlaqueClickedRequestModel): NetworkResult<Unit>

}
