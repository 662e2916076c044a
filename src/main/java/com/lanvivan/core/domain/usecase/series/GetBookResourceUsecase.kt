/*
 * Loads one book resource of three possible kinds and fetches a short related-books list, choosing
 * the path by the Book's runtime class. getResourceForBook maps the class to a ResourceType and
 * defers to getBookResource2. getBookResource2 picks the matching repository stream and reduces it
 * to its final value as an RxJava 1 Single. getRelatedBooks instead awaits an RxJava 2 Single
 * inside a coroutine.
 */
package com.lanvivan.core.domain.usecase.series

import interop.toV1Observable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable

import concurrency.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

import app.book.model.Audiobook
import com.lanvivan.core.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.scheduler.BaseSchedulers

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.model.ResourceType

import io.reactivex.BackpressureStrategy

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.rx2.await

import rx.Scheduler
import rx.Single

class GetBookResourceUsecase @Inject internal constructor(
        private val bookRepository: BookRepository,
        private val comicbookRepository: ComicbookRepository,
        private val audiobookRepository: AudiobookRepository,
        @Named("subscription") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun getResourceForBook(book: Book, refresh: Boolean = false, withFiles: Boolean = false): Single<Book?> {
        // Any other Book subclass yields null, which getBookResource2 reports as an
        // IllegalArgumentException error Single rather than a throw.
        val resourceType = when (book) {
            is Book2 -> ResourceType.BOOK
            is Audiobook -> ResourceType.AUDIOBOOK
            is Comicbook -> ResourceType.COMICBOOK
            else -> null
        }
        return getBookResource2(book.uuid, resourceType, refresh, withFiles)
    }

    fun getBookResource2(
            bookUuid: String, type: ResourceType?, refresh: Boolean = false, withFiles: Boolean = false
    ): Single<Book?> {
        type ?: return Single.error(IllegalArgumentException("Book type not found"))

        // For books, refresh becomes fromRemote. For comicbooks, refresh is passed along with
        // withFiles. The audiobook Flow ignores both flags, drops null values and is turned into
        // an RxJava 2 Observable like the other two.
        val flowable = when (type) {
            ResourceType.BOOK -> bookRepository.observeBook(bookUuid, fromRemote = refresh)
            ResourceType.COMICBOOK -> comicbookRepository.observeComicbookUpdates(bookUuid, refresh,
                    withFiles)
            ResourceType.AUDIOBOOK -> audiobookRepository.observeAudiobook(bookUuid).filterNotNull().asObservable()
        }
                .toFlowable(BackpressureStrategy.BUFFER)

        // last() waits for the stream to complete and keeps only its final emission, so a stream
        // that emits updates yields its newest value. An empty stream fails with
        // NoSuchElementException, and a stream that never completes never emits.
        return flowable.toV1Observable()
                .last()
                .toSingle()
                .map { it as Book }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError { logResourceError(bookUuid, it) }
    }

    private fun logResourceError(bookUuid: String, throwable: Throwable) {
        Logger.e(TAG, throwable) { "getBookResource(): bookUuid = $bookUuid" }
    }

    // Returns at most three related books
    suspend fun getRelatedBooks(book: Book): List<Book> {
        val bookUuid = book.uuid

        // Each kind asks for page 1 with ten items. Comicbooks are looked up through
        // bookRepository by comicbookUuid with isSerial false. An unsupported Book subclass throws
        // before any repository call.
        val single: io.reactivex.Single<out List<Book>> = when (book) {
            is Book2 -> bookRepository.getBookList(
                    BookRepository.Params(BookRepository.ListKind.RELATED_FOR_BOOK, bookUuid = bookUuid,
                            isSerial = book.isSerial),
                    page = 1, pageSize = 10)
            is Audiobook -> {
                val params = AudiobookRepository.Params(kind = AudiobookRepository.ListKind.RELATED,
                        uuid = bookUuid)
                audiobookRepository.getPage(params, page = 1, pageSize = 10)
            }
            is Comicbook -> bookRepository.getBookList(
                    BookRepository.Params(BookRepository.ListKind.RELATED_FOR_COMICBOOK, isSerial = false,
                            comicbookUuid = bookUuid), page = 1, pageSize = 10)
            else -> throw NoWhenBranchMatchedException()
        }

        // The Single is awaited on Dispatchers.IO through CoroutineLauncher.runOn. await rethrows
        // a failure after doOnError logs it. take(3) trims the ten-item page and returns fewer
        // items when fewer arrive.
        return CoroutineLauncher.runOn(Dispatchers.IO) {
            single
                    .doOnError { logRelatedBooksError(bookUuid, it) }
                    .await()
                    .take(3)
        }
    }

    private fun logRelatedBooksError(bookUuid: String, t: Throwable) {
        Logger.e(TAG, t) { "getRelatedBooks(): bookUuid = $bookUuid" }
    }

    companion object {
        private const val TAG = "GetBookResourceUsecase"
    }
}
