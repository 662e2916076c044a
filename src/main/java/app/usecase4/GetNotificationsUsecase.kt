/*
 * Fetches one page of notifications from the repository. The work is subscribed on the subscribe
 * scheduler, results arrive on the observe scheduler, and failures are logged then passed on
 * unchanged.
 */
package app.usecase4

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.ActivityRepository
import javax.inject.Inject
import javax.inject.Named
import rx.Scheduler
import rx.Single
import sync.progress2.PagedList
import app.book.model.Notification2

class GetNotificationsUsecase @Inject constructor(
    private val repository: ActivityRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * subscribeOn affects the upstream subscription wherever it sits, so the repository call still
     * uses the subscribe scheduler.
     */
    fun getNotifications(page: Int): Single<PagedList<Notification2>> =
        this.repository.getNotifications(page)
            .observeOn(getObserveScheduler())
            .subscribeOn(getSubscribeScheduler())
            .doOnError { error ->
                Logger.e(TAG, "execute(): page = $page", error)
            }

    companion object {
        private const val TAG = "GetNotificationsUsecase"
    }
}
