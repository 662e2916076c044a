/*
 * Deletes a bookshelf by uuid through the repository and exposes the work as an RxJava 1
 * Completable.
 */
package app.bookshelf.usecase

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.BookshelfRepository
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler
import rxinterop.CompletableAdapter

class RemoveBookshelfUsecase @Inject constructor(
    private val repository: BookshelfRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {

        private const val TAG = "RemoveBookshelfUsecase"

    }

    fun remove(bookshelfUuid: String): Completable {
        // The work starts on the subscription scheduler and completion is delivered on the observe
        // scheduler; a failed delete is logged with the uuid and still reaches the subscriber.
        return CompletableAdapter.toV1Completable(repository.deleteBookshelf(bookshelfUuid))
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { Logger.e(TAG, "execute(): uuid = $bookshelfUuid", it) }
    }

}
