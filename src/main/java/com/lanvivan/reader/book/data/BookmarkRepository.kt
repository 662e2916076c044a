/*
 * Adapts the bookmark usecases to BookmarkSource for one book, whose bookUuid and ownerUuid are
 * fixed at construction. Saving sends the bookmark's cfi, content and progress together with those
 * ids. Removing needs only the bookmark's uuid. Observing maps each list the usecase emits into
 * Bookmark values through toBookmark. No state is kept between calls.
 */
package com.lanvivan.reader.book.data

import app.layout.model.Bookmark
import bookmarks.BookmarkSource
import com.lanvivan.core.domain.usecase.bookmark.BookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.DeleteBookmarkUsecase
import com.lanvivan.core.domain.usecase.bookmark.SaveBookmarkUsecase
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Bookmark source for a book, backed by the bookmark usecases.
 */
class BookmarkRepository(
    private val bookUuid: String,
    private val ownerUuid: String?,
    private val getBookmarkUsecase: BookmarkUsecase,
    private val saveBookmarkUsecase: SaveBookmarkUsecase,
    private val removeBookmarkUsecase: DeleteBookmarkUsecase,
) : BookmarkSource {

    /**
     * Only cfi, content and progress go to the usecase; the bookmark's own uuid is not sent.
     */
    override fun saveBookmark(bookmark: Bookmark): Completable {
        return saveBookmarkUsecase
            .createBookmark(
                bookUuid,
                ownerUuid,
                bookmark.cfi,
                bookmark.content,
                bookmark.progress,
            )
    }

    override fun removeBookmark(bookmark: Bookmark): Completable {
        return removeBookmarkUsecase
            .deleteBookmark(bookmark.uuid)
    }

    /**
     * Every list the usecase emits is converted again, so subscribers get a fresh Bookmark list on
     * each emission.
     */
    override fun observeBookmarks(): Flowable<List<Bookmark>> {
        return getBookmarkUsecase
            .getBookmarks(bookUuid, false)
            .map { it.mapNotNullSafely { userBookmark -> userBookmark.toBookmark() } }
    }
}
