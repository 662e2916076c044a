/*
 * Declares Retrofit endpoints to create a bookmark on a book and to delete one by its own UUID,
 * using RxJava 2 types.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.BookmarkResult

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface BookmarkRestApi {
    /**
     * Retrofit leaves a null progress out of the form, so only cfi and content are sent.
     */
    @FormUrlEncoded
    @POST("api/v5/books/{book_uuid}/bookmarks")
    fun createBookmark(
        @Path("book_uuid") bookUuid: String,
        @Field("bookmark[cfi]") cfi: String,
        @Field("bookmark[content]") content: String,
        @Field("bookmark[progress]") progress: Int?
    ): Single<BookmarkResult>

    @DELETE("api/v5/bookmarks/{bookmark_uuid}")
    fun deleteBookmark(@Path("bookmark_uuid") bookmarkUuid: String): Completable
}
