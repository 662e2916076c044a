/*
 * Declares Retrofit endpoints for comments, likes and notifications. Comment and liker calls use
 * the api/v5/{resource_name}/{resource_uuid} shape, so one method serves every resource type the
 * server accepts. Return types mix RxJava 1 (rx.Single, rx.Completable) with RxJava 2
 * (io.reactivex.Completable), so callers must use the matching library's operators for each call.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.model.NotificationModelApi4
import com.lanvivan.core.data.remote.results.CommentResult
import com.lanvivan.core.data.remote.results.CommentsResult
import com.lanvivan.core.data.remote.results.UsersProfileResult

import io.reactivex.Completable

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Single

interface ActivityRestApi {

    /**
     * Sends the new text as a form field nested under comment[...], for the comment named in the
     * path.
     */
    @FormUrlEncoded
    @PUT("api/v5/comments/{uuid}")
    fun updateComment(
        @Path("uuid") commentUuid: String,
        @Field("comment[content]") content: String
    ): Single<CommentResult>

    /**
     * Spelled as rx.Completable because the imported Completable is the RxJava 2 type that the
     * liker calls return.
     */
    @DELETE("api/v5/comments/{uuid}")
    fun deleteComment(@Path("uuid") commentUuid: String): rx.Completable

    /**
     * Retrofit drops a null parentCommentUuid from the form, so only a reply carries
     * comment[parent_uuid].
     */
    @FormUrlEncoded
    @POST("api/v5/{resource_name}/{resource_uuid}/comments")
    fun postComment(
        @Path("resource_name") resourceName: String,
        @Path("resource_uuid") resourceUuid: String,
        @Field("comment[content]") content: String,
        @Field("comment[parent_uuid]") parentCommentUuid: String?
    ): Single<CommentResult>

    /**
     * Pages with a max_id cursor plus count, unlike the page and per_page scheme of getLikers.
     */
    @GET("api/v5/{resource_name}/{resource_uuid}/comments")
    fun getComments(
        @Path("resource_name") resourceName: String,
        @Path("resource_uuid") resourceUuid: String,
        @Query("max_id") maxId: Int,
        @Query("count") count: Int
    ): Single<CommentsResult>

    /**
     * Returns [Completable] until API return response after DELETE request
     */
    @DELETE("api/v5/{resource_name}/{resource_uuid}/likers")
    fun deleteLiker(
        @Path("resource_name") resourceName: String,
        @Path("resource_uuid") resourceUuid: String
    ): Completable

    /**
     * Returns [Completable] until API return response after POST request
     */
    @POST("api/v5/{resource_name}/{resource_uuid}/likers")
    fun postLiker(
        @Path("resource_name") resourceName: String,
        @Path("resource_uuid") resourceUuid: String
    ): Completable

    @GET("api/v5/{resource_name}/{resource_uuid}/likers")
    fun getLikers(
        @Path("resource_name") resourceName: String,
        @Path("resource_uuid") resourceUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<UsersProfileResult>

    /**
     * Uses an a/4 path with serializer=flexible fixed in the URL, and pages with p and pp rather
     * than page and per_page.
     */
    @GET("a/4/n?serializer=flexible")
    fun getNotifications(
        @Query("p") page: Int,
        @Query("pp") perPage: Int
    ): Single<List<NotificationModelApi4>>
}
