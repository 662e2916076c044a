/*
 * Declares the Retrofit endpoints for impressions. It covers fetching one impression, paging a
 * user's, book's, comic book's or audiobook's impressions, creating them per content type,
 * updating, deleting, and reading emotion ratings. The three create methods and updateImpression
 * share the same form fields and differ only in path and verb. getImpression is a suspend
 * function, and the rest return RxJava 1 types.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.EmotionRatingResult
import com.lanvivan.core.data.remote.results.ImpressionResult
import com.lanvivan.core.data.remote.results.ImpressionsResult

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Completable
import rx.Single

interface ImpressionRestApi {
    @GET("api/v5/impressions/{impression_uuid}")
    suspend fun getImpression(@Path("impression_uuid") impressionUuid: String): ImpressionResult

    @GET("api/v5/users/{login}/impressions")
    fun getUserImpressions(
            @Path("login") login: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ImpressionsResult>

    /**
     * type and id fill both path segments, so "books" and a uuid give
     * /api/v5/books/<uuid>/emotion_ratings. The leading slash makes the path resolve from the host
     * root, dropping any path in the base URL.
     */
    @GET("/api/v5/{resource_name}/{uuid}/emotion_ratings")
    fun getEmotionRatings(
            @Path("resource_name") type: String,
            @Path("uuid") id: String,
    ): Single<EmotionRatingResult>

    @GET("api/v5/books/{book_uuid}/impressions")
    fun getBookImpressions(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ImpressionsResult>

    /**
     * Retrofit omits a null content or a null emotions list. Each emotion in the list is sent as
     * its own impression[emotions][] field, so ["a","b"] yields two entries.
     */
    @FormUrlEncoded
    @POST("api/v5/books/{book_uuid}/impressions")
    fun createBookImpression(
            @Path("book_uuid") bookUuid: String,
            @Field("impression[content]") content: String?,
            @Field("impression[emotions][]") emotions: List<String>?,
    ): Single<ImpressionResult>

    @GET("api/v5/comicbooks/{book_uuid}/impressions")
    fun getComicbookImpressions(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ImpressionsResult>

    @FormUrlEncoded
    @POST("api/v5/comicbooks/{book_uuid}/impressions")
    fun createComicbookImpression(
            @Path("book_uuid") bookUuid: String,
            @Field("impression[content]") content: String?,
            @Field("impression[emotions][]") emotions: List<String>?,
    ): Single<ImpressionResult>

    @GET("api/v5/audiobooks/{book_uuid}/impressions")
    fun getAudiobookImpressions(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ImpressionsResult>

    @FormUrlEncoded
    @POST("api/v5/audiobooks/{book_uuid}/impressions")
    fun createAudiobookImpression(
            @Path("book_uuid") bookUuid: String,
            @Field("impression[content]") content: String?,
            @Field("impression[emotions][]") emotions: List<String>?,
    ): Single<ImpressionResult>

    /**
     * Uses the same field layout as the create calls, so a null content or a null emotions list
     * leaves that field out of the update.
     */
    @FormUrlEncoded
    @PUT("api/v5/impressions/{impression_uuid}")
    fun updateImpression(
            @Path("impression_uuid") impressionUuid: String,
            @Field("impression[content]") content: String?,
            @Field("impression[emotions][]") emotions: List<String>?,
    ): Single<ImpressionResult>

    @DELETE("api/v5/impressions/{impression_uuid}")
    fun deleteImpression(@Path("impression_uuid") impressionUuid: String): Completable
}
