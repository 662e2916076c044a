package app.usecase2

import app.book.model.isPurchased
import app.bookload.BookEvents
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import download.DownloadUsecase
import kotlinx.coroutines.rx2.await
import model.TextBook
import rx.Single
import rxinterop.asSingle
import rxinterop.asV2Single
import app.scheduler.BaseSchedulers
import javax.inject.Inject
import javax.inject.Named

class RemoveBookUsecase @Inject constructor(
    private val bookRepository: BookRepository,
    private val downloadUsecase: DownloadUsecase,
    private val bookMetaChangedNotifier: BookEvents,
    @Named("subscription")
    observeScheduler: rx.Scheduler,
    @Named("subscription")
    subscribeScheduler: rx.Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Suspends until removal finishes. Errors from the Single are rethrown to the caller.
     */
    suspend fun removeBookAwait(book: TextBook) =
        removeBook(book).asV2Single().await()

    fun removeBook(book: TextBook): Single<TextBook> {
        // A book that is not purchased is emitted unchanged, with no repository call and no
        // download.
        if (!book.isPurchased) {
            Logger.warn(TAG) { "execute(): book already is not in library: $book" }
            return Single.just(book)
                .observeOn(observeScheduler)
        }

        // The result is clamped to be non-negative. For example, rating 5 gives currentPage 4, and
        // rating 0 gives 0.
        val savedBook = book.copy(currentPage = maxOf(0, book.rating - 1))
        return bookRepository.removeBookFromLibrary(savedBook)
            .asSingle()
            .subscribeOn(subscribeScheduler)
            .doOnSuccess { fallbackBook ->
                saveBookMetaAndDownload(book, fallbackBook)
            }
            .doOnError { error ->
                Logger.error(TAG, error) { "execute(): bookUuid = ${book.uuid}" }
            }
            .observeOn(observeScheduler)
    }

    private fun saveBookMetaAndDownload(book: TextBook, fallbackBook: TextBook) {
        bookMetaChangedNotifier.publish(fallbackBook = fallbackBook)
        // The unmodified book is passed alongside the repository's fallbackBook.
        downloadUsecase.startDownload(
            book = book,
            fallbackBook = fallbackBook
        )
    }

    companion object {

        private const val TAG = "RemoveBookUsecase"
    }
}
