/*
 * Declares general-purpose Retrofit endpoints: locales, app context, push restriction groups,
 * content problem reports, banners, the current user and its update, available emotions and user
 * violation reports. Paths are split between the a/4 and api/v5 prefixes. postContentProblem and
 * postUserViolations return RxJava 2 Singles, while the rest use RxJava 1 types.
 */
package com.lanvivan.core.data.remote.rest

import app.dictionary.DictionaryResponse

import com.lanvivan.core.data.remote.model.ContentProblemModel
import com.lanvivan.core.data.remote.model.LibraryLanguageModel
import com.lanvivan.core.data.remote.request.UserViolationsRequest
import com.lanvivan.core.data.remote.results.AvailableEmotionsResult
import com.lanvivan.core.data.remote.results.ContextResult
import com.lanvivan.core.data.remote.results.MaxPreviewResult
import com.lanvivan.core.data.remote.results.PushSettingsResult

import app.book.model.Image2

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

import rx.Completable
import rx.Single

interface CommonRestApi {
    @GET("a/4/locales.json")
    fun getLocales(): Single<List<LibraryLanguageModel>>

    @GET("api/v5/context")
    fun getContext(): Single<ContextResult>

    @GET("a/4/push_notification_settings/restrictions")
    fun getPushNotificationRestrictions(): Single<PushSettingsResult>

    /**
     * A restriction group is added with PUT and removed with DELETE on the same path, and only
     * completion or error is reported.
     */
    @PUT("a/4/push_notification_settings/restrictions/{group}")
    fun setPushNotificationRestriction(@Path("group") group: String): Completable

    @DELETE("a/4/push_notification_settings/restrictions/{group}")
    fun deletePushNotificationRestriction(@Path("group") group: String): Completable

    /**
     * The body is a map, so its keys become the top-level JSON keys, each wrapping one serialized
     * ContentProblemModel.
     */
    @Headers("Content-Type: application/json")
    @POST("a/4/cp")
    fun postContentProblem(@Body problem: Map<String, ContentProblemModel>): io.reactivex.Single<DictionaryResponse>

    @DELETE("api/v5/banners/{tag}")
    fun deleteBanner(@Path("tag") bannerTag: String): Completable

    @GET("a/4/user.json")
    fun getCurrentUser(): Single<MaxPreviewResult>

    /**
     * Only libraryLang is required. The other parts default to null and Retrofit skips null parts,
     * so updateUser("en", name = "X") sends just those two parts.
     */
    @Multipart
    @PUT("a/4/user.json")
    fun updateUser(
            @Part("user[library_lang]") libraryLang: String,
            @Part("user[name]") name: String? = null,
            @Part("user[login]") login: String? = null,
            @Part("user[about]") about: String? = null,
            @Part("user[site]") site: String? = null,
            @Part("user[userpic]") userpic: Image2? = null,
    ): Single<DictionaryResponse>

    @GET("a/4/d/impressions/emotions")
    fun getAvailableEmotions(): Single<AvailableEmotionsResult>

    @POST("api/v5/users/{login}/violations")
    fun postUserViolations(
            @Path("login") login: String,
            @Body request: UserViolationsRequest,
    ): io.reactivex.Single<DictionaryResponse>
}
