/*
 * Retrofit endpoints for payment data: the plus target comes from a suspend call, while access
 * levels come back as an RxJava 1 Single.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.AccessLevelsResult
import com.lanvivan.core.data.remote.results.PlusTargetResult
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Single

interface PaymentRestApi {

    @GET("api/v5/payments/offers/target")
    suspend fun getPlusTarget(@Query("is_onyx") isOnyx: Boolean): PlusTargetResult

    @GET("api/v5/profile/access_levels")
    fun getAccessLevels(): Single<AccessLevelsResult>
}
