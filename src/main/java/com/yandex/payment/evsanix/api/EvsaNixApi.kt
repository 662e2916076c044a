/*
 * Retrofit suspend call that POSTs a raw body to render and returns the whole unparsed response.
 */
package com.yandex.payment.evsanix.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface EvsaNixApi {

    @POST("render")
    suspend fun render(
        @Body body: RequestBody
    ): Response<ResponseBody>
}
