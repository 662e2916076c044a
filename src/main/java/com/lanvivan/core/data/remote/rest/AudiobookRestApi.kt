/*
 * Declares Retrofit endpoints for audiobooks. It covers fetching one audiobook or its playlists,
 * paged audiobook lists from topics, users, related titles or any URL, managing the user's audio
 * cards, and posting listening records. Single-item and upload calls are suspend functions, while
 * list and audio card calls return RxJava 1 Single or Completable. Every paged call takes page and
 * per_page as query parameters.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.Audio2PlaylistModel
import com.lanvivan.core.data.remote.model.ListeningModel
import com.lanvivan.core.data.remote.results.AudioCardResult
import com.lanvivan.core.data.remote.results.AudiobookResult
import com.lanvivan.core.data.remote.results.AudiobooksResult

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

interface AudiobookRestApi {

    @GET("api/v5/audiobooks/{uuid}")
    suspend fun getAudiobook(@Path("uuid") uuid: String): AudiobookResult

    /**
     * Card fields nest under audio_card[...], but the bookshelf id goes under audiobook[...].
     * Retrofit drops a null fromBookshelfUuid from the form.
     */
    @FormUrlEncoded
    @POST("api/v5/profile/audio_cards")
    fun createAudioCard(
        @Field("audio_card[audiobook_uuid]") audiobookUuid: String,
        @Field("audio_card[state]") audioCardState: String,
        @Field("audio_card[progress]") audioCardProgress: Int,
        @Field("audio_card[hidden]") audioCardHidden: Boolean,
        @Field("audio_card[is_in_child_library]") audioCardIsInChildLibrary: Boolean,
        @Field("audiobook[bookshelf_id]") fromBookshelfUuid: String?
    ): Single<AudioCardResult>

    @DELETE("api/v5/profile/audio_cards/{uuid}")
    fun deleteAudioCard(@Path("uuid") audioCardUuid: String): Completable

    /**
     * Sends no bookshelf field, unlike createAudioCard. Every card parameter is non-null, so all
     * four card fields are always sent.
     */
    @FormUrlEncoded
    @PUT("api/v5/profile/audio_cards/{uuid}")
    fun updateAudioCard(
        @Path("uuid") audioCardUuid: String,
        @Field("audio_card[state]") audioCardState: String,
        @Field("audio_card[progress]") audioCardProgress: Int,
        @Field("audio_card[hidden]") audioCardHidden: Boolean,
        @Field("audio_card[is_in_child_library]") audioCardIsInChildLibrary: Boolean
    ): Single<AudioCardResult>

    @GET("api/v5/topics/{uuid}/audiobooks")
    fun getTopicAudiobooks(
        @Path("uuid") uuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<AudiobooksResult>

    @GET("api/v5/users/{login}/audiobooks/{subset}")
    fun getUserAudiobooksBySubset(
        @Path("login") login: String,
        @Path("subset") subset: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<AudiobooksResult>

    @GET("api/v5/users/{login}/audiobooks")
    fun getUserAudiobooks(
        @Path("login") login: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<AudiobooksResult>

    /**
     * The path ends in .json, unlike the other list endpoints here.
     */
    @GET("api/v5/audiobooks/{uuid}/related.json")
    fun getRelatedAudiobooks(
        @Path("uuid") uuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<AudiobooksResult>

    @GET
    fun getAudiobooksByUrl(
        @Url url: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<AudiobooksResult>

    /**
     * The wrapper is serialized as a JSON body with an explicit JSON content type. The function
     * returns Unit, so the response body is ignored.
     */
    @Headers("Content-Type: application/json")
    @POST("api/listening")
    suspend fun postListenings(@Body listenings: ListeningModel.ListWrapper)

    /**
     * The nullable return lets Retrofit hand back null for an empty body instead of throwing.
     */
    @GET("api/v5/audiobooks/{uuid}/playlists.json")
    suspend fun getAudiobookPlaylists(@Path("uuid") uuid: String): Audio2PlaylistModel?
}
