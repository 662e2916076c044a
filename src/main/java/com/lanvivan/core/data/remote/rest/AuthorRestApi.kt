/*
 * Declares Retrofit endpoints for one author. The profile and grouped works are suspend calls with
 * nullable results. Paged lists of books, comicbooks, audiobooks and series each filter by a role
 * query string alongside page and per_page, and return an RxJava 1 Single.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.AudiobooksResult
import com.lanvivan.core.data.remote.results.AuthorResponse
import com.lanvivan.core.data.remote.results.AuthorWorksResponse
import com.lanvivan.core.data.remote.results.BooksResult
import com.lanvivan.core.data.remote.results.ComicbooksResult
import com.lanvivan.core.data.remote.results.ListSeriesResult

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Single

interface AuthorRestApi {

    /**
     * Nullable, so an empty response yields null instead of an exception; getAuthorGroupedWorks
     * below works the same way.
     */
    @GET("api/v5/authors/{uuid}")
    suspend fun getAuthor(@Path("uuid") uuid: String): AuthorResponse?

    @GET("api/v5/authors/{uuid}/grouped_works")
    suspend fun getAuthorGroupedWorks(
        @Path("uuid") uuid: String,
        @Query("per_page") perPage: Int
    ): AuthorWorksResponse?

    @GET("api/v5/authors/{uuid}/books")
    fun getAuthorBooks(
        @Path("uuid") uuid: String,
        @Query("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    /**
     * Uses the same role filter and paging as getAuthorBooks, but the result is parsed as
     * comicbooks.
     */
    @GET("api/v5/authors/{uuid}/comicbooks")
    fun getAuthorComicbooks(
        @Path("uuid") uuid: String,
        @Query("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<ComicbooksResult>

    @GET("api/v5/authors/{uuid}/audiobooks")
    fun getAuthorAudiobooks(
        @Path("uuid") uuid: String,
        @Query("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<AudiobooksResult>

    /**
     * Uses the same role filter, but returns a list of series rather than single titles.
     */
    @GET("api/v5/authors/{uuid}/series")
    fun getAuthorSeries(
        @Path("uuid") uuid: String,
        @Query("role") role: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<ListSeriesResult>
}
