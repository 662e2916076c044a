/*
 * Declares the Retrofit endpoints for comic books. It covers fetching one book, its metadata and
 * related titles, paged lists by user, subset, topic or URL, profile comic cards, and viewing
 * reports. getComicbook is a suspend function that returns the parsed body directly. The others
 * return RxJava 1 Single or Completable and run only when subscribed.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.ViewingModel
import com.lanvivan.core.data.remote.results.ComicCardResult
import com.lanvivan.core.data.remote.results.ComicbookMetaResult
import com.lanvivan.core.data.remote.results.ComicbookResult
import com.lanvivan.core.data.remote.results.ComicbooksResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Completable
import rx.Single

interface ComicbookRestApi {
    @GET("api/v5/comicbooks/{uuid}")
    suspend fun getComicbook(@Path("uuid") uuid: String): ComicbookResult

    @GET("api/v5/comicbooks/{uuid}/related")
    fun getRelatedComicbooks(
            @Path("uuid") uuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ComicbooksResult>

    @GET("api/v5/comicbooks/{uuid}/metadata.json")
    fun getComicbookMetadata(@Path("uuid") uuid: String): Single<ComicbookMetaResult>

    /**
     * subset is placed into the path, so its value picks the list returned: login "reader" with
     * subset "read" requests api/v5/users/reader/comicbooks/read.
     */
    @GET("api/v5/users/{login}/comicbooks/{subset}")
    fun getUserComicbooksBySubset(
            @Path("login") login: String,
            @Path("subset") subset: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ComicbooksResult>

    @GET("api/v5/users/{login}/comicbooks")
    fun getUserComicbooks(
            @Path("login") login: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ComicbooksResult>

    @GET
    fun getComicbooksByUrl(
            @Url url: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ComicbooksResult>

    @GET("api/v5/topics/{uuid}/comicbooks")
    fun getTopicComicbooks(
            @Path("uuid") topicUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<ComicbooksResult>

    /**
     * Form-encoded. The bookshelf field is keyed under comicbook rather than comic_card, and a
     * null fromBookshelfUuid is omitted from the form.
     */
    @FormUrlEncoded
    @POST("api/v5/profile/comic_cards")
    fun createComicCard(
            @Field("comic_card[comicbook_uuid]") comicbookUuid: String,
            @Field("comic_card[state]") comicCardState: String,
            @Field("comic_card[progress]") comicCardProgress: Int,
            @Field("comic_card[hidden]") comicCardHidden: Boolean,
            @Field("comic_card[is_in_child_library]") comicCardIsInChildLibrary: Boolean,
            @Field("comicbook[bookshelf_uuid]") fromBookshelfUuid: String?,
    ): Single<ComicCardResult>

    /**
     * Updating sends the same card fields as creation except the comic book uuid and source
     * bookshelf; the card uuid in the path identifies the target instead.
     */
    @FormUrlEncoded
    @PUT("api/v5/profile/comic_cards/{uuid}")
    fun updateComicCard(
            @Path("uuid") comicCardUuid: String,
            @Field("comic_card[state]") comicCardState: String,
            @Field("comic_card[progress]") comicCardProgress: Int,
            @Field("comic_card[hidden]") comicCardHidden: Boolean,
            @Field("comic_card[is_in_child_library]") comicCardIsInChildLibrary: Boolean,
    ): Single<ComicCardResult>

    @DELETE("api/v5/profile/comic_cards/{uuid}")
    fun deleteComicCard(@Path("uuid") comicCardUuid: String): Completable

    /**
     * The explicit JSON content type matches the serialized ViewingModel.Request body, and this
     * path lacks the api/v5 prefix the other calls use.
     */
    @Headers("Content-Type: application/json")
    @POST("api/viewings")
    fun postViewings(@Body viewings: ViewingModel.Request): Completable
}
