/*
 * Declares a suspending Retrofit call that POSTs a LocationDto body to v1/plus-state and returns
 * the state wrapped in a NetworkResult.
 */
package com.yandex.plus.core.openapi.api

import com.yandex.plus.core.openapi.model.LocationDto
import com.yandex.plus.core.openapi.model.PlusStateDto
import network.NetworkResult
import retrofit2.http.Body
import retrofit2.http.POST

public interface PlusStateApi {
    @POST("v1/plus-state")
    public suspend fun fetchPlusState(
        @Body locationDto: LocationDto,
    ): NetworkResult<PlusStateDto>
}
