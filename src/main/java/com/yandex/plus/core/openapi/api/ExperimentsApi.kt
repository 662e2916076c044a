/*
 * Declares a suspending Retrofit call that POSTs an ExperimentsRequestDto body to v1/experiments,
 * relative to the client's base URL, and returns a NetworkResult.
 */
package com.yandex.plus.core.openapi.api

import com.yandex.plus.core.openapi.model.ExperimentsRequestDto
import com.yandex.plus.core.openapi.model.ExperimentsResponseDto
import network.NetworkResult
import retrofit2.http.Body
import retrofit2.http.POST

public interface ExperimentsApi {
    @POST("v1/experiments")
    public suspend fun fetchExperiments(
        @Body experimentsRequestDto: ExperimentsRequestDto
    ): NetworkResult<ExperimentsResponseDto>
}
