/*
 * Declares a Retrofit service for streamed downloads: prefetch.txt fetched with the user agent as
 * the ua query, and any absolute URL.
 */
package com.yandex.plus.home.api.prefetch

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

public interface PrefetchApi {

    @GET("prefetch.txt")
    @Streaming
    public suspend fun fetchPrefetch(
        @Query("ua") userAgent: String
    ): Response<ResponseBody>?

    @GET
    @Streaming
    public suspend fun fetchUrl(
        @Url url: String
    ): Response<ResponseBody>
}
