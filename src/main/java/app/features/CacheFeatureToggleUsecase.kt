/*
 * Refreshes feature toggles from the repository as a Completable that logs the fetched value or
 * the error and subscribes on the scheduler named subscription.
 */
package app.features

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.bmLog
import com.lanvivan.core.data.repository.FeaturesRepository
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler

class CacheFeatureToggleUsecase @Inject constructor(
    featuresRepository: FeaturesRepository,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(null, subscribeScheduler) {

    private val repository: FeaturesRepository = featuresRepository

    fun cacheFeatureToggles(): Completable {
        return repository.fetchFeatureToggles()
            .doOnSuccess {
                bmLog(TAG, "cache(): $it") }
            .doOnError { bmLog(TAG, "cache()", it) }
            .toCompletable()
            .onErrorComplete()
            .subscribeOn(subscribeScheduler)
    }

    companion object {
        private const val TAG = "CacheFeatureToggleUsecase"
    }
}
