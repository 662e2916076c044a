/*
 * Exposes the repository's live quote stream for a book, and optionally a second book, as an
 * RxJava 1 Observable that subscribes and delivers on the schedulers handed to BaseSchedulers.
 */
package app.quotes

import app.book.model.Book2
import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.room.repository.QuoteRepository
import interop.toV1Observable
import javax.inject.Inject
import javax.inject.Named
import rx.Scheduler

internal class GetBookQuotesRxUsecase @Inject constructor(
    private val repository: QuoteRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * A null otherBook is passed to the repository as is; the scheduler pair is applied after the
     * conversion to the v1 Observable.
     */
    fun getQuotesByBook(book: Book2, otherBook: Book2?) =
        repository.observeQuotesForBook(book, otherBook).toV1Observable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

}
