/*
 * Declares a Retrofit interface for fetching smart offers and a factory that builds it. createApi
 * puts a JSON converter, a response call adapter and a HostProviderCallFactory made from the
 * client and the URL provider into one Retrofit instance, which then generates the implementation.
 */
package com.yandex.plus.pay.data.acquisition

import adapters.ResponseCallAdapterFactory
import com.yandex.plus.home.common.network.NetworkResponse
import com.yandex.plus.pay.data.acquisition.dto.AcquisitionSmartOffersDto
import endpoints.EndpointUrlProvider
import endpoints.toHostProvider
import json2.Json2
import network.HostProviderCallFactory
import network.JsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import acquisition.dto.BelveRenAcquisitionGetSmartOffersRequestDto

internal interface BelveRenAcquisitionApi {

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it against the base URL's
     * host and drops any path that URL has. A null sessionId leaves out the eventSessionId query
     * parameter.
     */
    @POST("/api/v2/offers")
    suspend fun getSmartOffers(
        @Query("eventSessionId") sessionId: String?,
        @Query("oneClickSupported") isOneClickSupported: Boolean,
        @Body body: BelveRenAcquisitionGetSmartOffersRequestDto,
    ): NetworkResponse<AcquisitionSmartOffersDto>

    companion object {

        fun createApi(
            okHttpClient: OkHttpClient,
            acquisitionUrlProvider: EndpointUrlProvider,
            json: Json2
        ): BelveRenAcquisitionApi {

            val callFactory = HostProviderCallFactory(
                okHttpClient.B().d(),
                acquisitionUrlProvider.toHostProvider()
            )

            // Retrofit's baseUrl rejects a provider URL whose path does not end in a slash.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .addConverterFactory(JsonConverterFactory(json))
                .callFactory(callFactory)
                .baseUrl(acquisitionUrlProvider.url.toString())
                .build()

            return retrofit.create(BelveRenAcquisitionApi::class.java)
        }
    }
}
