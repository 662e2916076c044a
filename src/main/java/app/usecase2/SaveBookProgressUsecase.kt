/*
 * Saves the reading progress held in a text book's library card, but only for a purchased book
 * that has a card. saveBookProgress defers the checks until subscription. Each subscriber
 * therefore checks the book's state at that moment, and a failed check arrives as an
 * IllegalStateException on observeScheduler instead of being thrown at call time. The repository
 * save runs on subscribeScheduler. saveBookProgressAwait converts the Single to Rx2 and suspends
 * for the result.
 */
package app.usecase2

import app.book.model.isPurchased
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import kotlinx.coroutines.rx2.await
import model.TextBook
import rx.Single
import rxinterop.asSingle
import rxinterop.asV2Single
import app.scheduler.BaseSchedulers
import javax.inject.Inject
import javax.inject.Named

class SaveBookProgressUsecase @Inject constructor(
    private val bookRepository: BookRepository,
    @Named("observe")
    observeScheduler: rx.Scheduler,
    @Named("subscription")
    subscribeScheduler: rx.Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    suspend fun saveBookProgressAwait(book: TextBook) =
        saveBookProgress(book).asV2Single().await()

    /**
     * Without defer, the checks would run once when this method is called, not on each
     * subscription.
     */
    fun saveBookProgress(book: TextBook): Single<*> {
        return Single
            .defer { buildSaveProgressSingle(book) }
    }

    private fun buildSaveProgressSingle(book: TextBook): Single<TextBook> {
        if (!book.isPurchased) {
            Logger.warn(TAG) { "execute(): book is not in library: $book" }
            return Single
                .error<TextBook>(IllegalStateException("Book is not in library! Invoke AddBookUsecase before!"))
                .observeOn(observeScheduler)
        }
        // This runs after the purchase check, so a book that is neither purchased nor carded
        // reports the library error.
        if (book.card == null) {
            Logger.warn(TAG) { "execute(): book card is null: $book" }
            return Single
                .error<TextBook>(IllegalStateException("Unable to save null card to repository!"))
                .observeOn(observeScheduler)
        }
        return bookRepository.saveLibraryCardProgress(book)
            .asSingle()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { obj ->
                logSaveProgressError(book, obj)
            }
    }

    private fun logSaveProgressError(book: TextBook, obj: Throwable) {
        // This relies on the card check done before the save; checkNotNull throws
        // IllegalStateException if the card is null by the time of logging.
        val card = checkNotNull(book.card) { "book.card shouldn't be null" }
        Logger.error(TAG, obj) {
            "execute(): bookUuid = ${book.uuid}, progress = ${card.progress}, fragment = ${card.fragment}, chapterUuid = ${card.chapterUuid}"
        }
    }

    companion object {

        private const val TAG = "SaveBookProgressUsecase"
    }
}
