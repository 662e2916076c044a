/*
 * Exposes bookshelf and bookshelf-post operations as reactive calls over a REST API, with one
 * suspend method that also uses a GraphQL client. Most reads pass the REST response through
 * checkOnSuccess and then map out one field: bookshelf, post, posts or bookshelves. Writes without
 * a body hand back the API's Completable directly. Boolean flags choose between paired follow
 * endpoints or paired notification endpoints. No state is kept beyond the two injected clients, so
 * calls need no particular order.
 */
package com.lanvivan.core.data.remote.store

import com.apollographql.apollo3.ApolloClient
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.model.BookshelfModel
import com.lanvivan.core.data.remote.model.BookshelfPostModel
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.model.AgeRestriction
import com.lanvivan.core.model.Bookshelf
import java.io.File
import network.checkOnSuccess
import app.network8.toFormPart
import app.queries.GetBookshelfQuery
import rx.Completable
import rx.Single

class PostRemoteStore(
    private val api: BookshelvesRestApi,
    private val apolloClient: ApolloClient
) {

    /**
     * True calls followBookshelf and false calls unfollowBookshelf, and the Completable is
     * returned with no checkOnSuccess step.
     */
    fun updateBookshelfFollow(bookshelfUuid: String, isFollow: Boolean): Completable {
        return if (isFollow) {
            api.followBookshelf(bookshelfUuid)
        } else {
            api.unfollowBookshelf(bookshelfUuid)
        }
    }

    fun fetchBookshelf(bookshelfUuid: String): Single<BookshelfModel> {
        return api.getBookshelf(bookshelfUuid)
            .checkOnSuccess()
            .map { it.bookshelf }
    }

    fun fetchPost(postUuid: String): Single<BookshelfPostModel> {
        return api.getPost(postUuid)
            .checkOnSuccess()
            .map { it.post }
    }

    fun fetchBookshelfPosts(
        bookshelfUuid: String,
        limit: Int,
        offset: Int,
        cursor: String?
    ): Single<List<BookshelfPostModel>> {
        // Limit, offset and the nullable cursor all reach getBookshelfPosts unchanged, and the
        // posts list is taken from the checked response.
        return api.getBookshelfPosts(bookshelfUuid, limit, offset, cursor)
            .checkOnSuccess()
            .map { it.posts }
    }

    /**
     * Despite suspend, the REST read blocks the calling thread. The GraphQL
     * read runs only after it, so one call costs two sequential requests.
     */
    suspend fun loadBookshelf(uuid: String): Bookshelf? {
        // toBlocking().value() waits on the current thread for the RxJava 1 Single and yields the
        // Bookshelf built by ModelMapper. An error from the Single is thrown here, so the GraphQL
        // query is then never sent.
        val liveData: Bookshelf? = api.getBookshelf(uuid)
            .checkOnSuccess()
            .map { ModelMapper.toBookshelf(it.bookshelf) }
            .toBlocking()
            .value()

        // Each safe call may meet null, so a missing data, bookshelf or availability gives a null
        // ageRestriction instead of an exception.
        val ageRestriction = apolloClient.query(GetBookshelfQuery(uuid)).execute().data?.bookshelf?.availability?.ageRestriction

        // Without an age restriction from the GraphQL query the REST bookshelf is returned as is
        return if (ageRestriction != null) {
            // copy keeps every other REST field and replaces only ageRestriction with the GraphQL
            // name and value; a null REST result stays null.
            liveData?.copy(
                ageRestriction = AgeRestriction(
                    ageRestriction.name,
                    ageRestriction.value
                )
            )
        } else {
            liveData
        }
    }

    fun fetchBookshelvesByUrl(url: String, limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getBookshelvesByUrl(url, limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    fun fetchTopicBookshelves(topicUuid: String, limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getTopicBookshelves(topicUuid, limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    /**
     * Unlike its neighbours, this returns an io.reactivex Single. It maps bookshelves from
     * getAudiobookBookshelves with no checkOnSuccess step.
     */
    fun fetchBookBookshelves(bookUuid: String, limit: Int, offset: Int): io.reactivex.Single<List<BookshelfModel>> {
        return api.getAudiobookBookshelves(bookUuid, limit, offset)
            .map { it.bookshelves }
    }

    fun fetchBookBookshelvesList(bookUuid: String, limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getBookBookshelves(bookUuid, limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    fun fetchBookBookshelfPage(bookUuid: String, limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getComicbookBookshelves(bookUuid, limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    fun fetchBookshelves(limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getProfileBookshelves(limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    fun fetchUserBookshelves(login: String, limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getUserBookshelves(login, limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    /**
     * Despite the posts in its name, this returns bookshelves the given login follows, read
     * through getUserFollowingBookshelves.
     */
    fun fetchUserBookshelfPosts(login: String, limit: Int, offset: Int): Single<List<BookshelfModel>> {
        return api.getUserFollowingBookshelves(login, limit, offset)
            .checkOnSuccess()
            .map { it.bookshelves }
    }

    /**
     * Sends the description through editPost and returns the post from the edit response; a null
     * description is forwarded as null.
     */
    fun fetchBookshelfPost(postUuid: String, description: String?): Single<BookshelfPostModel> {
        return api.editPost(postUuid, description)
            .checkOnSuccess()
            .map { it.post }
    }

    /**
     * True calls createNotificationOptions and false calls deleteNotificationOptions, separate
     * from the follow endpoints used by updateBookshelfFollow.
     */
    fun updateBookshelfSubscription(bookshelfUuid: String, isFollow: Boolean): Completable {
        return if (isFollow) {
            api.createNotificationOptions(bookshelfUuid)
        } else {
            api.deleteNotificationOptions(bookshelfUuid)
        }
    }

    fun createBookshelf(
        title: String,
        annotation: String,
        state: String,
        cover: File?
    ): Single<BookshelfModel> {
        // The cover file becomes a form part named bookshelf[cover]; with no file, null is passed
        // in its place.
        return api.createBookshelf(
            title,
            annotation,
            state,
            cover?.toFormPart("bookshelf[cover]")
        ).checkOnSuccess().map { it.bookshelf }
    }

    fun addBookshelfResource(
        bookshelfUuid: String,
        resourceName: String,
        resourceUuid: String,
        description: String?
    ): Single<BookshelfPostModel> {
        return api.createBookshelfPost(
            bookshelfUuid,
            resourceName,
            resourceUuid,
            description
        ).checkOnSuccess()
            .map { it.post }
    }

    fun deleteBookshelf(uuid: String): Completable {
        return api.deleteBookshelf(uuid)
    }

    fun deleteBookshelfPost(postUuid: String): Completable {
        return api.deletePost(postUuid)
    }

    fun updateBookshelf(
        bookshelfUuid: String,
        title: String,
        annotation: String,
        state: String,
        cover: File?
    ): Single<BookshelfModel> {
        // Handles the cover as createBookshelf does, but calls editBookshelf for the given uuid.
        return api.editBookshelf(
            bookshelfUuid,
            title,
            annotation,
            state,
            cover?.toFormPart("bookshelf[cover]")
        ).checkOnSuccess()
            .map { it.bookshelf }
    }
}
