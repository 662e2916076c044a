/*
 * Declares the Retrofit endpoints of a media billing backend. They load a payment screen
 * configuration and offers, submit a Google Play receipt or a native payment, and query user and
 * subscription status. Each call is a suspend function, and its result comes wrapped in
 * NetworkResponse rather than as a bare DTO.
 */
package com.yandex.plus.pay.internal.network

import com.yandex.plus.home.common.network.NetworkResponse
import com.yandex.plus.pay.internal.network.dto.PaymentScreenDto
import com.yandex.plus.pay.internal.network.dto.PaymentScreenRequestDto
import com.yandex.plus.pay.internal.network.dto.BelveRenOffersDto
import com.yandex.plus.pay.internal.network.dto.BelveRenSubmitDto
import com.yandex.plus.pay.internal.network.dto.BelveRenSubmitRequest
import com.yandex.plus.pay.internal.network.dto.BelveRenSubscriptionInfoDto
import com.yandex.plus.pay.internal.network.dto.BelveRenUserInfoDto
import com.yandex.plus.pay.internal.network.dto.BelveRenUserStatusDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ExternalMediaBillingApi {

    @POST("api/v1/widget/configurator/screen")
    suspend fun getPaymentScreen(
        @Body request: PaymentScreenRequestDto
    ): NetworkResponse<PaymentScreenDto>

    /**
     * language is nullable, and Retrofit leaves a null query parameter out of the URL, so such a
     * request carries only target and productIds.
     */
    @GET("api/v14/mobile/offers")
    suspend fun getOffers(
        @Query("target") productTarget: String,
        @Query("productIds") filterProductIds: String,
        @Query("language") language: String?,
    ): NetworkResponse<BelveRenOffersDto>

    /**
     * The receipt goes in the serialized request body, while the native submit below sends every
     * field as a query parameter on a POST with no body.
     */
    @POST("api/v14/mobile/subscriptions/google-play/submit-receipt")
    suspend fun submitGoogleReceipt(@Body request: BelveRenSubmitRequest): NetworkResponse<BelveRenSubmitDto>

    @POST("api/v14/mobile/subscriptions/native/submit")
    suspend fun submitNativePayment(
        @Query("offerId") offerId: String,
        @Query("target") target: String,
        @Query("paymentMethodId") paymentMethodId: String,
        @Query("origin") origin: String,
        @Query("externalCallerPayload") externalCallerPayload: String,
    ): NetworkResponse<BelveRenSubmitDto>

    @GET("api/v14/users/status")
    suspend fun getUserStatus(@Query("uid") uid: String): NetworkResponse<BelveRenUserStatusDto>

    @GET("api/v14/users/extended-info")
    suspend fun getExtendedUserInfo(@Query("uid") uid: String): NetworkResponse<BelveRenUserInfoDto>

    /**
     * synchronizationTypes may be null, in which case Retrofit drops it and sends only id.
     */
    @GET("api/v14/mobile/subscriptions/status")
    suspend fun getSubscriptionStatus(
        @Query("id") id: String,
        @Query("synchronizationTypes") synchronizationTypes: String?,
    ): NetworkResponse<BelveRenSubscriptionInfoDto>
}
