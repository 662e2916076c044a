/*
 * Declares a single suspend Retrofit GET call that fetches the payment offer target, sending the
 * is_onyx flag as a query parameter.
 */
package com.lanvivan.feature.payment.data.rest

import com.lanvivan.core.data.remote.results.PlusTargetResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit-интерфейс для платежного API.
 */
interface PaymentRestApi {

    @GET("api/v5/payments/offers/target")
    suspend fun getOffersTarget(@Query("is_onyx") isOnyx: Boolean): PlusTargetResult
}
