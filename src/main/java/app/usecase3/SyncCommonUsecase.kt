/*
 * Clears the databases through the settings repository, with the work subscribed on the
 * "subscription" scheduler.
 */
package app.usecase3

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.repository.UserSettingsRepository
import rx.Completable
import rx.Scheduler
import javax.inject.Inject
import javax.inject.Named

class SyncCommonUsecase @Inject constructor(
    private val commonRepository: UserSettingsRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    fun sync(): Completable =
        commonRepository
            .clearDatabases()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
}
