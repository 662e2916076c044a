/*
 * Suspending Retrofit call that posts a DwhEventsRequest as the body to /events/send and returns
 * nothing.
 */
package com.yandex.plus.pay.internal.network

import com.yandex.plus.pay.internal.network.dto.DwhEventsRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface DwhEventsApi {

    @POST("/events/send")
    suspend fun sendEvents(@Body body: DwhEventsRequest)
}
