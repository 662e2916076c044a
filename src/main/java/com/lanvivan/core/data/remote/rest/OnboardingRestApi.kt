/*
 * Declares Retrofit calls for onboarding: fetch topics, post chosen books, and fetch books for the
 * given topics page by page, returned as RxJava Single or Completable.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.BooksResult
import com.lanvivan.core.data.remote.results.OnboardingTopicsResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Completable
import rx.Single

interface OnboardingRestApi {

    @GET("api/v5/onboarding/topics")
    fun getOnboardingTopics(): Single<OnboardingTopicsResult>

    @Headers("Content-Type: application/json")
    @POST("api/v5/onboarding/books")
    fun postBooks(@Body uuids: MutableMap<String, MutableList<String>>): Completable

    /**
     * The topics[] parameter is repeated once per uuid and marked encoded, so Retrofit does not
     * escape it again.
     */
    @GET("api/v5/onboarding/books")
    fun getBooks(
            @Query("topics[]", encoded = true) topicUuids: MutableList<String>,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Single<BooksResult>
}
