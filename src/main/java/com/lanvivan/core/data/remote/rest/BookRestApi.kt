/*
 * Declares Retrofit endpoints for books and the user's library cards. Card calls create, update or
 * delete a card, look one up by file checksum, or upload book files or links, and each call
 * answers with the resulting card. The other calls fetch single books, metadata and document
 * content, get paged book lists by topic, user, year, related title or URL, and post reading
 * records. Older calls use RxJava 1 types, newer ones are suspend functions, and document content
 * can be fetched either way.
 */
package com.lanvivan.core.data.remote.rest

import app.dictionary.DictionaryResponse

import com.lanvivan.core.data.remote.model.Reading2Model
import com.lanvivan.core.data.remote.results.BookMetadataResult
import com.lanvivan.core.data.remote.results.BookResult
import com.lanvivan.core.data.remote.results.BooksResult
import com.lanvivan.core.data.remote.results.LibraryCardResult

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import rx.Completable
import rx.Single

interface BookRestApi {

    /**
     * The book UUID is a plain field, while card fields nest under lc[...]. Retrofit drops a null
     * lcFragment or fromBookshelfUuid from the form.
     */
    @FormUrlEncoded
    @POST("api/v5/profile/library_cards")
    fun createLibraryCard(
        @Field("book_uuid") bookUuid: String,
        @Field("lc[state]") lcState: String,
        @Field("lc[progress]") lsProgress: Int,
        @Field("lc[public]") lcPublic: Boolean,
        @Field("lc[is_in_child_library]") lcChildLibrary: Boolean,
        @Field("lc[fragment]") lcFragment: String?,
        @Field("book[bookshelf_id]") fromBookshelfUuid: String?
    ): Single<LibraryCardResult>

    @DELETE("api/v5/profile/library_cards/{uuid}")
    fun deleteLibraryCard(@Path("uuid") lcUuid: String): Completable

    /**
     * Every parameter is non-null, so all eight card fields are always sent, including fragment,
     * cfi, chapter and episode ids.
     */
    @FormUrlEncoded
    @PUT("api/v5/profile/library_cards/{uuid}")
    fun updateLibraryCard(
        @Path("uuid") lcUuid: String,
        @Field("lc[state]") lcState: String,
        @Field("lc[progress]") lsProgress: Int,
        @Field("lc[public]") lcPublic: Boolean,
        @Field("lc[is_in_child_library]") lcChildLibrary: Boolean,
        @Field("lc[fragment]") lcFragment: String,
        @Field("lc[cfi]") lcCfi: String,
        @Field("lc[chapter_uuid]") lcChapterUuid: String,
        @Field("lc[current_episode_uuid]") lcCurrentEpisodeUuid: String
    ): Single<LibraryCardResult>

    /**
     * Looks up a card by the file's SHA-1 and MD5 hashes, sent together as form fields with
     * is_public.
     */
    @FormUrlEncoded
    @POST("api/v5/profile/library_cards/by_checksum")
    fun findLibraryCardByChecksum(
        @Field("is_public") isPublic: Boolean,
        @Field("sha1") sha1: String,
        @Field("md5") md5: String
    ): Single<LibraryCardResult>

    /**
     * Shares its path with uploadBooks. Retrofit repeats links[] once per list element, so two
     * links send links[]=a&links[]=b.
     */
    @FormUrlEncoded
    @POST("api/v5/profile/upload_books")
    fun uploadBookLinks(
        @Field("public") isPublic: Boolean,
        @Field("links[]") links: List<String>
    ): Single<LibraryCardResult>

    /**
     * Multipart form of the same endpoint. The public flag becomes its own part through the
     * configured converter, and each file part goes out as the caller built it.
     */
    @Multipart
    @POST("api/v5/profile/upload_books")
    fun uploadBooks(
        @Part("public") isPublic: Boolean,
        @Part files: List<MultipartBody.Part>
    ): Single<LibraryCardResult>

    @GET("api/v5/books/{book_uuid}/related")
    fun getRelatedBooks(
        @Path("book_uuid") bookUuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    @GET("api/v5/users/{login}/books/{subset}")
    fun getUserBooksBySubset(
        @Path("login") login: String,
        @Path("subset") subset: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    @GET("api/v5/users/{login}/books")
    fun getUserBooks(
        @Path("login") login: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    /**
     * The year goes into the path, so each year's finished books form a separate paged list.
     */
    @GET("api/v5/users/{login}/reading_achievements/{year}/finished_books")
    fun getUserFinishedBooksByYear(
        @Path("login") login: String,
        @Path("year") year: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    @GET("api/v5/comicbooks/{uuid}/related_books")
    fun getComicbookRelatedBooks(
        @Path("uuid") uuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    /**
     * Sends no page or per_page, unlike the other list calls.
     */
    @GET("api/v5/bookshelves/{uuid}/books")
    fun getBookshelfBooks(
        @Path("uuid") bookshelfUuid: String
    ): Single<BooksResult>

    @GET("api/v5/books/{book_uuid}/metadata/v4")
    fun getBookMetadata(@Path("book_uuid") bookUuid: String): Single<BookMetadataResult>

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path on
     * the base URL. Whoever reads the raw ResponseBody must close it.
     */
    @GET("/api/v5/documents/{document_uuid}/content")
    fun getDocumentContent(
        @Path("document_uuid") documentUuid: String,
        @Query("path") path: String
    ): Single<ResponseBody>

    /**
     * Suspend version of getDocumentContent for the same endpoint. It is nullable, so an empty
     * body gives null.
     */
    @GET("/api/v5/documents/{document_uuid}/content")
    suspend fun fetchDocumentContent(
        @Path("document_uuid") documentUuid: String,
        @Query("path") path: String
    ): ResponseBody?

    @Headers("Content-Type: application/json")
    @POST("a/5/d/reading.json")
    suspend fun postReadings(@Body readings: Reading2Model.Request): DictionaryResponse

    /**
     * The given url replaces the annotated path, and page and per_page are appended as query
     * parameters.
     */
    @GET
    fun getBooksByUrl(
        @Url url: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    @GET("api/v5/topics/{uuid}/books")
    fun getTopicBooks(
        @Path("uuid") uuid: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Single<BooksResult>

    /**
     * The return is non-null, so an empty response body makes Retrofit throw rather than return
     * null.
     */
    @GET("api/v5/books/{uuid}")
    suspend fun getBook(@Path("uuid") uuid: String): BookResult
}
