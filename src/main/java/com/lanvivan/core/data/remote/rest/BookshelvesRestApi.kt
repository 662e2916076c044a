/*
 * Declares the Retrofit endpoints for bookshelves and their posts. It covers reading a shelf and
 * its paged posts, creating, editing and deleting shelves, and adding, editing and removing posts.
 * It also covers following a shelf, toggling its notification options, and listing shelves by
 * book, topic, user, profile or a given URL. Retrofit builds the implementation, so each method's
 * annotations alone define the HTTP verb, the path and where each argument goes. Most methods
 * return RxJava 1 types, but getAudiobookBookshelves returns an RxJava 2 Single, so the Retrofit
 * instance behind this interface needs call adapters for both libraries.
 */
package com.lanvivan.core.data.remote.rest

import com.lanvivan.core.data.remote.results.BookshelfPostResult
import com.lanvivan.core.data.remote.results.BookshelfPostsResult
import com.lanvivan.core.data.remote.results.BookshelfResult
import com.lanvivan.core.data.remote.results.BookshelvesResult

import okhttp3.MultipartBody

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Completable
import rx.Single

interface BookshelvesRestApi {
    /**
     * The Kotlin default makes callers request complete topics unless they pass false, and the
     * value travels as the complete_topics query parameter.
     */
    @GET("api/v5/bookshelves/{uuid}")
    fun getBookshelf(
            @Path("uuid") bookshelfUuid: String,
            @Query("complete_topics") completeTopics: Boolean = true,
    ): Single<BookshelfResult>

    /**
     * Retrofit leaves a null order out of the query string, so the request then carries only page
     * and per_page.
     */
    @GET("api/v5/bookshelves/{uuid}/posts")
    fun getBookshelfPosts(
            @Path("uuid") uuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
            @Query("order") order: String?,
    ): Single<BookshelfPostsResult>

    /**
     * Sent as multipart: title, annotation and state are named parts, while file is a prebuilt
     * part that carries its own name, and a null file adds no part. complete_topics still goes in
     * the query string, not in the body.
     */
    @Multipart
    @PUT("api/v5/bookshelves/{uuid}")
    fun editBookshelf(
            @Path("uuid") bookshelfUuid: String,
            @Part("bookshelf[title]") title: String,
            @Part("bookshelf[annotation]") annotation: String,
            @Part("bookshelf[state]") state: String,
            @Part file: MultipartBody.Part?,
            @Query("complete_topics") completeTopics: Boolean = true,
    ): Single<BookshelfResult>

    @DELETE("api/v5/bookshelves/{uuid}")
    fun deleteBookshelf(@Path("uuid") bookshelfUuid: String): Completable

    /**
     * Unlike editBookshelf, state may be null here, and Retrofit then omits that part, as it does
     * for a null file.
     */
    @Multipart
    @POST("api/v5/bookshelves")
    fun createBookshelf(
            @Part("bookshelf[title]") title: String,
            @Part("bookshelf[annotation]") annotation: String,
            @Part("bookshelf[state]") state: String?,
            @Part file: MultipartBody.Part?,
    ): Single<BookshelfResult>

    /**
     * Form-encoded, and a null annotation drops that field, so the post is sent with only the
     * resource name and uuid.
     */
    @FormUrlEncoded
    @POST("api/v5/bookshelves/{bookshelf_uuid}/posts")
    fun createBookshelfPost(
            @Path("bookshelf_uuid") bookshelfUuid: String,
            @Field("post[resource_name]") resourceName: String,
            @Field("post[resource_uuid]") resourceUuid: String,
            @Field("post[annotation]") annotation: String?,
    ): Single<BookshelfPostResult>

    /**
     * The annotation rides in the query string of the PUT, not in a body, and a null value leaves
     * the parameter out entirely.
     */
    @PUT("api/v5/posts/{post_uuid}")
    fun editPost(
            @Path("post_uuid") postUuid: String,
            @Query("post[annotation]") annotation: String?,
    ): Single<BookshelfPostResult>

    @DELETE("api/v5/posts/{post_uuid}")
    fun deletePost(@Path("post_uuid") postUuid: String): Completable

    @GET("api/v5/posts/{post_uuid}")
    fun getPost(@Path("post_uuid") bookshelfPostUuid: String): Single<BookshelfPostResult>

    @GET("api/v5/comicbooks/{book_uuid}/bookshelves")
    fun getComicbookBookshelves(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>

    @GET("api/v5/audiobooks/{book_uuid}/bookshelves")
    fun getAudiobookBookshelves(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): io.reactivex.Single<BookshelvesResult>

    @GET("api/v5/books/{book_uuid}/bookshelves")
    fun getBookBookshelves(
            @Path("book_uuid") bookUuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>

    @GET("api/v5/topics/{uuid}/bookshelves")
    fun getTopicBookshelves(
            @Path("uuid") uuid: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>

    /**
     * Both notification calls target the same path and differ only in verb, POST to create the
     * options and DELETE to remove them, and only completion or error comes back.
     */
    @POST("api/v5/bookshelves/{bookshelves_id}/notification_options")
    fun createNotificationOptions(@Path("bookshelves_id") bookshelfUuid: String): Completable

    @DELETE("api/v5/bookshelves/{bookshelves_id}/notification_options")
    fun deleteNotificationOptions(@Path("bookshelves_id") bookshelfUuid: String): Completable

    @POST("api/v5/bookshelves/{bookshelf_uuid}/followers")
    fun followBookshelf(@Path("bookshelf_uuid") bookshelfUuid: String): Completable

    @DELETE("api/v5/bookshelves/{bookshelf_uuid}/followers")
    fun unfollowBookshelf(@Path("bookshelf_uuid") bookshelfUuid: String): Completable

    @GET("api/v5/users/{login}/bookshelves")
    fun getUserBookshelves(
            @Path("login") login: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>

    @GET("api/v5/users/{login}/bookshelves/following")
    fun getUserFollowingBookshelves(
            @Path("login") login: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>

    @GET("api/v5/profile/bookshelves")
    fun getProfileBookshelves(
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>

    @GET
    fun getBookshelvesByUrl(
            @Url url: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
    ): Single<BookshelvesResult>
}
