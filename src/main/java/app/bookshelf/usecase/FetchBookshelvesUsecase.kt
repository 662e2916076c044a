/*
 * Wraps the repository's observeMyBookshelves stream in an RxJava 1 Observable that subscribes on
 * the subscription scheduler, delivers on the observe scheduler, and logs any error before passing
 * it on.
 */
package app.bookshelf.usecase

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.model.Bookshelf
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Scheduler
import rxinterop.ObservableInterop

class FetchBookshelvesUsecase @Inject constructor(
    private val repository: BookshelfRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "FetchBookshelvesUsecase"
    }

    fun execute(): Observable<List<Bookshelf>> {
        // The error log comes after observeOn, so it runs on the observe scheduler, and the error
        // still reaches the subscriber.
        return ObservableInterop.toV1Observable(repository.observeMyBookshelves())
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { Logger.e(TAG, "execute()", it) }
    }

}
