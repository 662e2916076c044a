/*
 * Posts a body with one key, "books", that holds the chosen books' uuids in list order; an empty
 * list is still posted.
 */
package usecases

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.remote.rest.OnboardingRestApi
import com.lanvivan.core.model.Book
import rx.Completable
import rx.Scheduler

/** Sends the uuids of the books chosen on onboarding. */
class SendSelectedBooksUsecase(
    private val api: OnboardingRestApi,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * The post runs on subscribeScheduler, and completion or error arrives on observeScheduler.
     */
    fun execute(books: List<Book>): Completable =
        api.postBooks(mutableMapOf("books" to books.mapTo(mutableListOf()) { it.uuid }))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
}
