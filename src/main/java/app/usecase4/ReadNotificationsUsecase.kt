/*
 * Refreshes the current user through the repository as an RxJava 1 Completable, subscribing and
 * observing on the schedulers held by BaseSchedulers, and logs any error without handling it.
 */
package app.usecase4

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserRepository
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler

class ReadNotificationsUsecase
/**
 * Both schedulers are injected under the same name, so they come from one binding.
 */
@Inject constructor(
    private val repository: UserRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun execute(): Completable = repository.refreshCurrentUser()
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .doOnError { Logger.e(TAG, it) { "execute()" } }

    private companion object {
        const val TAG = "ReadNotificationsUsecase"
    }
}
