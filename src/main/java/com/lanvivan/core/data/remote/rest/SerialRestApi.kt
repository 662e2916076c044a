/*
 * Reads a book's paged episodes and its variants, both returning RxJava 2 Singles through the
 * io.reactivex import.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.EpisodesResult
import com.lanvivan.core.data.remote.results.VariantsResult

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SerialRestApi {
    @GET("api/v5/books/{book_uuid}/episodes")
    fun getBookEpisodes(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<EpisodesResult>

    /**
     * All three path segments come from arguments, and the leading slash resolves from the host
     * root, so any path in the base URL is ignored here.
     */
    @GET("/api/v5/{variants_for}/{book_uuid}/variants/{variants_type}")
    fun getVariants(
            @Path("variants_for") variantsFor: String,
            @Path("book_uuid") bookUuid: String,
            @Path("variants_type") variantsType: String,
    ): Single<VariantsResult>
}
