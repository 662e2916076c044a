/*
 * Turns bookmark REST calls into RxJava 2 streams: creation spreads the DTO into separate request
 * arguments and maps the result to its bookmark, while deletion treats a missing bookmark as done.
 */
package com.lanvivan.core.data.remote.store

import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.results.BookmarkResult
import com.lanvivan.core.data.remote.rest.BookmarkRestApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

class BookmarkStore(
    private val bookmarkApi: BookmarkRestApi,
) {

    fun createBookmark(bookUuid: String, dto: UserBookmarkModel.Dto): Single<UserBookmarkModel> {
        return bookmarkApi.createBookmark(
            bookUuid,
            dto.cfi,
            dto.content,
            dto.progress,
        )
            .map(BookmarkResult::bookmark)
    }

    /**
     * A 404 counts as success, so deleting an already-absent bookmark still completes.
     */
    fun deleteBookmark(quoteUuid: String): Completable {
        return bookmarkApi.deleteBookmark(quoteUuid)
            .onErrorComplete { it.isNotFound() }
    }

}

private fun Throwable.isNotFound() = (this as? HttpException)?.code() == 404
