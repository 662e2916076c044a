/*
 * Declares Retrofit calls for series: the series itself, its paged issues, followed series and
 * variants, plus toggles for following and notification options. Paths that start with a slash
 * resolve from the host root, and the rest append to the base URL path. Most calls return RxJava 1
 * types, but getSeriesVariants returns an RxJava 2 Single, so call adapters for both must be
 * registered.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.ListSeriesResult
import com.lanvivan.core.data.remote.results.SeriesIssuesResult
import com.lanvivan.core.data.remote.results.SeriesResult
import com.lanvivan.core.data.remote.results.VariantsResult

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Completable
import rx.Single

@Suppress("LongParameterList")
interface SeriesRestApi {

    @GET("/api/v5/series/{uuid}")
    fun getSeries(
        @Path("uuid") uuid: String
    ): Single<SeriesResult>

    /**
     * Each toggle pair shares one path and differs only by POST versus DELETE; the Completable
     * ignores any body and errors on a non-2xx status.
     */
    @POST("api/v5/series/{series_id}/notification_options")
    fun createNotificationOptions(
        @Path("series_id") seriesUuid: String
    ): Completable

    @DELETE("api/v5/series/{series_id}/notification_options")
    fun deleteNotificationOptions(
        @Path("series_id") seriesUuid: String
    ): Completable

    /**
     * Retrofit leaves a null order out of the query string, so the server default applies.
     */
    @GET("/api/v5/series/{uuid}/parts")
    fun getSeriesIssues(
        @Path("uuid") uuid: String,
        @Query("from") from: Int,
        @Query("order") order: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<SeriesIssuesResult>


    /**
     * The caller supplies the whole endpoint URL, and page and per_page are appended to it as
     * query parameters.
     */
    @GET
    fun getSeriesByUrl(
        @Url url: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<ListSeriesResult>

    @GET("/api/v5/users/{login}/series/following")
    fun getUserFollowingSeries(
        @Path("login") login: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<ListSeriesResult>

    @POST("api/v5/series/{series_id}/followers")
    fun followSeries(
        @Path("series_id") seriesUuid: String
    ): Completable

    @DELETE("api/v5/series/{series_id}/followers")
    fun unfollowSeries(
        @Path("series_id") seriesUuid: String
    ): Completable

    @GET("/api/v5/series/{series_uuid}/variants/{variants_type}")
    fun getSeriesVariants(
        @Path("series_uuid") seriesUuid: String,
        @Path("variants_type") variantsType: String
    ): io.reactivex.Single<VariantsResult>
}
