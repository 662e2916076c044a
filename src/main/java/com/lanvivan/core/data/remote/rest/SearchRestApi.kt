/*
 * Fetches one page of popular search queries for a locale placed in the path, as a suspend call
 * returning the parsed result.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.PopularSearchQueriesResult

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchRestApi {
    @GET("api/v5/popular_searches/{locale}")
    suspend fun getPopularSearchQueries(
            @Path("locale") lang: String,
            @Query("page") page: Int,
    ): PopularSearchQueriesResult
}
