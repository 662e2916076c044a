/*
 * Builds a new local bookmark from reader input and inserts it through the repository. The content
 * is checked first so invalid text never reaches storage, and the returned Completable logs either
 * success or failure.
 */
package com.lanvivan.core.domain.usecase.bookmark

import app.book.model.ContentValidator
import app.book.model.UserBookmark
import app.sync.Clock
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BookmarkRepositoryImpl
import io.reactivex.Completable
import io.reactivex.Scheduler
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

class SaveBookmarkUsecase @Inject constructor(
    private val bookmarkRepository: BookmarkRepositoryImpl,
    private val timeProvider: Clock,
    @Named(value = "observe_v2")
    private val observeScheduler: Scheduler,
    @Named(value = "subscription_v2")
    private val subscribeScheduler: Scheduler,
) {

    fun create(
        bookUuid: String,
        serialUuid: String?,
        cfi: String,
        content: String,
        progress: Int?,
    ): Completable {
        // Validation runs eagerly when create is called, not on subscription. Rejected content
        // yields an error Completable whose message carries only the content length, not the text.
        if (!ContentValidator.isValidContent(content)) {
            return Completable.error(IllegalArgumentException("create(): Bookmark creation failed, length: ${content.length}"))
        }
        // Each call makes a fresh random uuid, so calling create twice with the same arguments
        // inserts two bookmarks. The creation time comes from the injected Clock, and new
        // bookmarks start with unsynced set to true.
        val bookmark = UserBookmark(
            uuid = UUID.randomUUID().toString(),
            bookUuid = bookUuid,
            bookInitUuid = null,
            cfi = cfi,
            content = content,
            createdAt = Date(timeProvider.currentTimeMillis()),
            progress = progress,
            unsynced = true
        )

        // Both log hooks come before observeOn, so they run before the hop to the observe
        // scheduler.
        return bookmarkRepository.insertBookmark(bookmark)
            .subscribeOn(subscribeScheduler)
            .doOnComplete { logCreateComplete(bookmark) }
            .doOnError { logCreateError(bookUuid, cfi, content, it) }
            .observeOn(observeScheduler)
    }

    private fun logCreateComplete(bookmark: UserBookmark) {
        Logger.debug(tag = "SaveBookmarkUsecase") { "create(): doOnComplete ${bookmark.uuid}" }
    }

    private fun logCreateError(
        bookUuid: String,
        cfi: String,
        content: String,
        throwable: Throwable,
    ) {
        Logger.error(tag = "SaveBookmarkUsecase", throwable = throwable) {
            "create(): book.uuid = $bookUuid, cfi = $cfi, content = $content"
        }
    }

    companion object
}
