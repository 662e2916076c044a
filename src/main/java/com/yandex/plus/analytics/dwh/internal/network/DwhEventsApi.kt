/*
 * Retrofit endpoint that suspends while POSTing a DwhEventsRequest body to /events/send.
 */
package com.yandex.plus.analytics.dwh.internal.network

import analytics.dwh.dto.DwhEventsRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface DwhEventsApi {

    @POST("/events/send")
    suspend fun sendEvents(@Body body: DwhEventsRequest)
}
