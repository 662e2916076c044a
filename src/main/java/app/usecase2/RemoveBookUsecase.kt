/*
 * Takes a purchased text book out of the library. It stores a copy with a lowered bookshelves
 * count, then updates download state and publishes the stored book. A book that is not purchased
 * comes back unchanged without touching the repository. removeBookAwait converts the Single to Rx2
 * so coroutine callers can suspend on it.
 */
package app.usecase2

import app.book.model.isPurchased
import app.bookload.BookEvents
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import usecase.DownloadUsecase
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
     * Errors emitted by removeBook are rethrown from await.
     */
    suspend fun removeBookAwait(book: TextBook) =
        removeBook(book).asV2Single().await()

    fun removeBook(book: TextBook): Single<TextBook> {
        // This case is not an error: the caller gets the same book back on observeScheduler, and
        // no download update or notification happens.
        if (!book.isPurchased) {
            Logger.warn(TAG) { "execute(): book already is not in library: $book" }
            return Single.just(book)
                .observeOn(observeScheduler)
        }

        // The bookshelves count is lowered by one and floored at zero, so a count of 0 stays 0.
        val savedBook = book.copy(bookshelvesCount = maxOf(0, book.bookshelvesCount - 1))
        // doOnSuccess and doOnError sit before observeOn, so they run on the thread that emits the
        // result, not on observeScheduler.
        return bookRepository.removeBookFromLibrary2(savedBook)
            .asSingle()
            .subscribeOn(subscribeScheduler)
            .doOnSuccess { result ->
                // The download state follows the change from the argument to the stored result;
                // listeners receive the stored result.
                downloadUsecase.onBookStateChanged2(book, result)
                bookMetaChangedNotifier.publish(result)
            }
            .doOnError { error ->
                Logger.error(TAG, error) { "execute(): bookUuid = ${book.uuid}" }
            }
            .observeOn(observeScheduler)
    }

    companion object {

        private const val TAG = "RemoveBookUsecase"
    }
}
