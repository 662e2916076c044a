/*
 * Declares the media billing HTTP endpoints as Retrofit suspend functions, each wrapping its
 * decoded body in NetworkResponse, and builds their implementation. createApi registers
 * NetworkCallAdapterFactory and a JsonConverterFactory over the given Json. It also registers a
 * HostCallFactory built from the URL provider, so every endpoint here goes through those three
 * pieces.
 */
package com.yandex.plus.pay.data.mb

import app.closing.VelreNexRequestDto
import app.closing.MediaBillingRequest
import app.closing.PaymentScreenDto
import app.closing.PaymentScreenRequestDto
import closing.PresaleRequestDto
import app.closing.SubmitRequest
import app.closing.TopupScreenDto
import endpoints.MediaBillingUrlProvider
import endpoints.toHostProvider
import com.yandex.plus.home.common.network.NetworkResponse
import com.yandex.plus.pay.data.mb.dto.VelreNexDto
import com.yandex.plus.pay.data.mb.dto.IxriVoDto
import com.yandex.plus.pay.data.mb.dto.PaymentSubmitResultDto
import com.yandex.plus.pay.data.mb.dto.PresaleDto
import com.yandex.plus.pay.data.mb.dto.SubscriptionInfoDto
import com.yandex.plus.pay.data.mb.dto.UserStatusDto
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import transport.HostCallFactory
import transport.JsonConverterFactory
import calladapter.NetworkCallAdapterFactory

internal interface ExternalMediaBillingApi {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it. The API version in the path differs from endpoint to endpoint.
     */
    @POST("api/v1/widget/configurator/screen")
    suspend fun fetchConfiguratorScreen(
        @Body request: PaymentScreenRequestDto,
    ): NetworkResponse<PaymentScreenDto>

    @POST("api/v14/mobile/subscriptions/google-play/submit-receipt")
    suspend fun submitGooglePlayReceipt(
        @Body request: SubmitRequest,
    ): NetworkResponse<PaymentSubmitResultDto>

    /**
     * Sent as a POST with no body. The language query parameter is its only input.
     */
    @POST("api/v2/widget/checkout/screen/pay-card-screen/availability")
    suspend fun getPayCardScreenAvailability(
        @Query("language") language: String,
    ): NetworkResponse<TopupScreenDto>

    @POST("api/v1/widget/checkout/screen/presale")
    suspend fun getPresale(
        @Body request: PresaleRequestDto,
    ): NetworkResponse<PresaleDto>

    @POST("api/v1/widget/checkout/screen/counter-offer")
    suspend fun getCounterOffer(
        @Body request: MediaBillingRequest,
    ): NetworkResponse<IxriVoDto>

    @POST("api/v1/widget/checkout/screen/closing-offer")
    suspend fun getVelreNex(
        @Body request: VelreNexRequestDto,
    ): NetworkResponse<VelreNexDto>

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for
     * synchronizationTypes sends only id.
     */
    @GET("api/v14/mobile/subscriptions/status")
    suspend fun getSubscriptionStatus(
        @Query("id") id: String,
        @Query("synchronizationTypes") synchronizationTypes: String?,
    ): NetworkResponse<SubscriptionInfoDto>

    /**
     * Takes no arguments, so the request carries no body and no query parameters.
     */
    @GET("api/v14/users/status")
    suspend fun getUserStatus(): NetworkResponse<UserStatusDto>

    companion object Factory {
        // newBuilder().build() gives a separate OkHttpClient that shares the given client's
        // connection pool and dispatcher. Retrofit requires baseUrl before build() and rejects a
        // URL whose path does not end in '/'. The provider's url sets the base that relative paths
        // resolve against, while HostCallFactory creates the actual calls.
        fun createApi(
            okHttpClient: OkHttpClient,
            mediaBillingUrlProvider: MediaBillingUrlProvider,
            json: Json,
        ) = okHttpClient.newBuilder().build().let { httpClient ->
            Retrofit.Builder()
                .addCallAdapterFactory(NetworkCallAdapterFactory())
                .addConverterFactory(JsonConverterFactory(json))
                .callFactory(HostCallFactory(httpClient, mediaBillingUrlProvider.toHostProvider()))
                .baseUrl(mediaBillingUrlProvider.url.toString())
                .build()
                .create(ExternalMediaBillingApi::class.java)
        }
    }
}
