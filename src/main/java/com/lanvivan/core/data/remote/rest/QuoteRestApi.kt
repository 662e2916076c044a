/*
 * Declares the Retrofit endpoints for quotes. Reading a book's quotes (filtered by top or by
 * user), a user's grouped quotes and single quotes are suspend functions. Creating, updating and
 * deleting quotes use RxJava 1 types.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.QuoteGroupsResult
import com.lanvivan.core.data.remote.results.QuoteResult
import com.lanvivan.core.data.remote.results.QuotesResult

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

interface QuoteRestApi {
    /**
     * getBookQuotes and getBookQuotesByUser hit the same path and differ only in query: top here,
     * user_login in the other.
     */
    @GET("api/v5/books/{book_uuid}/quotes")
    suspend fun getBookQuotes(
            @Path("book_uuid") bookUuid: String,
            @Query("top") top: Boolean,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): QuotesResult

    @GET("api/v5/books/{book_uuid}/quotes")
    suspend fun getBookQuotesByUser(
            @Path("book_uuid") bookUuid: String,
            @Query("user_login") login: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): QuotesResult

    @GET("api/v5/users/{login}/quotes/grouped")
    suspend fun getGroupedUserQuotes(
            @Path("login") login: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): QuoteGroupsResult

    @GET("api/v5/quotes/{quote_uuid}")
    suspend fun getQuote(@Path("quote_uuid") quoteUuid: String): QuoteResult

    /**
     * Form-encoded. A null comment or progress is dropped from the form, while content, cfi, color
     * and the hidden flag are always sent.
     */
    @FormUrlEncoded
    @POST("api/v5/books/{book_uuid}/quotes")
    fun createQuote(
            @Path("book_uuid") bookUuid: String,
            @Field("quote[content]") content: String,
            @Field("quote[comment]") comment: String?,
            @Field("quote[cfi]") cfi: String,
            @Field("quote[color]") color: String,
            @Field("quote[permanent_hidden]") isHidden: Boolean,
            @Field("quote[progress]") progress: Int?,
    ): Single<QuoteResult>

    /**
     * Unlike createQuote there is no progress parameter, so an update never sends a progress
     * field.
     */
    @FormUrlEncoded
    @PUT("api/v5/quotes/{quote_uuid}")
    fun updateQuote(
            @Path("quote_uuid") quoteUuid: String,
            @Field("quote[content]") content: String,
            @Field("quote[comment]") comment: String?,
            @Field("quote[cfi]") cfi: String,
            @Field("quote[color]") color: String,
            @Field("quote[permanent_hidden]") isHidden: Boolean,
    ): Single<QuoteResult>

    @DELETE("api/v5/quotes/{quote_uuid}")
    fun deleteQuote(@Path("quote_uuid") quoteUuid: String): Completable
}
