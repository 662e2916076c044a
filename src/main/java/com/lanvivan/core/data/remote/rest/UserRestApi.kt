/*
 * Declares Retrofit calls for users and the profile. These cover the profile, counters and
 * notification status as suspend calls with an optional token, public user data, paged follower
 * and reader lists, following, recommendations, privacy settings and verification. Return types
 * mix RxJava 1 Single, RxJava 2 Single and Completable, and suspend functions, so the Retrofit
 * instance needs call adapters for both RxJava versions. Older a/4 endpoints sit beside api/v5
 * ones, and every paged list takes page and per_page.
 */
package com.lanvivan.core.data.remote.rest

import app.dictionary.DictionaryResponse

import com.lanvivan.core.data.remote.model.DataRecoveryVerificationModel
import com.lanvivan.core.data.remote.model.OldLanvivanMergeInfoModel
import com.lanvivan.core.data.remote.model.UserPublicModelApi4
import com.lanvivan.core.data.remote.results.BooleanResult
import com.lanvivan.core.data.remote.results.HasUnreadNotificationsResult
import com.lanvivan.core.data.remote.results.PrivacySettingsResult
import com.lanvivan.core.data.remote.results.UserCountersResponse
import com.lanvivan.core.data.remote.results.UserProfileResponse
import com.lanvivan.core.data.remote.results.UsersProfileResult

import io.reactivex.Completable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Single

@Suppress("TooManyFunctions")
interface UserRestApi {

    /**
     * A null token leaves out the Auth-Token header, and a non-2xx response is thrown as an
     * HttpException from the suspend call.
     */
    @GET("api/v5/profile")
    suspend fun getProfile(
        @Header("Auth-Token") token: String?
    ): UserProfileResponse

    /**
     * The leading slash resolves this path from the host root, unlike the relative profile paths
     * around it.
     */
    @GET("/api/v5/profile/merge_state")
    fun getMergeState()
        : io.reactivex.Single<OldLanvivanMergeInfoModel>

    /**
     * The bracketed field names send a nested recommendation object in form encoding; this
     * Completable is the RxJava 2 type imported above, while the Single calls are RxJava 1.
     */
    @FormUrlEncoded
    @POST("api/v5/recommendations")
    fun recommend(
        @Field("recommendation[resource_uuid]") resourceUuid: String,
        @Field("recommendation[resource_type]") resourceType: String,
        @Field("recommendation[recipient_id]") recipientId: Int
    ): Completable

    @GET("api/v5/users/{login}")
    fun getUser(
        @Path("login") login: String
    ): Single<UserProfileResponse>

    @GET("api/v5/profile/counters")
    suspend fun getCounters(
        @Header("Auth-Token") token: String?
    ): UserCountersResponse

    @GET("api/v5/profile/notifications/status")
    suspend fun getNotificationsStatus(
        @Header("Auth-Token") token: String?
    ): HasUnreadNotificationsResult

    @GET("api/v5/users/{login}/counters")
    fun getUserCounters(
        @Path("login") login: String
    ): Single<UserCountersResponse>

    /**
     * Follow and unfollow send all logins in one form field and return a BooleanResult rather than
     * a Completable.
     */
    @FormUrlEncoded
    @POST("a/4/u/follow.json")
    fun followUsers(
        @Field("logins") logins: String
    ): Single<BooleanResult>

    @FormUrlEncoded
    @POST("a/4/u/unfollow.json")
    fun unfollowUsers(
        @Field("logins") logins: String
    ): Single<BooleanResult>

    @GET("api/v5/users/{login}/followers")
    fun getUserFollowers(
        @Path("login") login: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    /**
     * The bookshelfUuid argument fills the series uuid path segment.
     */
    @GET("api/v5/series/{uuid}/followers")
    fun getSeriesFollowers(
        @Path("uuid") bookshelfUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    @GET("api/v5/bookshelves/{uuid}/followers")
    fun getBookshelfFollowers(
        @Path("uuid") bookshelfUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    @GET("api/v5/users/{login}/followings")
    fun getUserFollowings(
        @Path("login") login: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    /**
     * Callers that omit status send notifications[status]=true through the Kotlin default; false
     * is sent as the string false.
     */
    @FormUrlEncoded
    @PUT("api/v5/profile/notifications/status")
    fun readNotifications(
        @Field("notifications[status]") status: Boolean = true
    )
        : Single<DictionaryResponse>

    /**
     * The uuid argument fills the id segment, and the response is a bare JSON list, not a wrapped
     * result.
     */
    @GET("a/4/n/{id}/activists.json")
    fun getActivists(
        @Path("id") uuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<List<UserPublicModelApi4>>

    @GET("api/v5/books/{book_uuid}/readers")
    fun getBookReaders(
        @Path("book_uuid") bookUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    @GET("api/v5/audiobooks/{uuid}/listeners")
    fun getAudiobookListeners(
        @Path("uuid") audiobookUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    @GET("api/v5/comicbooks/{comicbook_uuid}/readers")
    fun getComicbookReaders(
        @Path("comicbook_uuid") comicbookUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    @GET("api/v5/posts/{post_uuid}/readers")
    fun getPostReaders(
        @Path("post_uuid") postUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    @GET("api/v5/profile/privacy_settings")
    fun getPrivacySettings(): io.reactivex.Single<PrivacySettingsResult>

    /**
     * All three form fields are required, and the Boolean is sent as true or false.
     */
    @FormUrlEncoded
    @PUT("api/v5/profile/privacy_settings")
    fun updatePrivacySettings(
        @Field("content_visibility") contentVisibility: String,
        @Field("bookshelves_visibility") bookshelvesVisibility: String,
        @Field("new_bookshelf_visible") newBookshelfVisibility: Boolean
    ): Completable

    /**
     * Both verification calls use the same path: POST sends only the value, and PUT sends the
     * value together with a code.
     */
    @FormUrlEncoded
    @POST("api/v5/user_verification")
    fun verifyDataRecovery(
        @Field("value") value: String
    ): io.reactivex.Single<DataRecoveryVerificationModel>

    @FormUrlEncoded
    @PUT("api/v5/user_verification")
    fun verifyUser(
        @Field("value") value: String,
        @Field("code") code: String
    ): io.reactivex.Single<DictionaryResponse>
}
