/*
 * Dismisses a banner by its tag through the settings repository, running on the subscribe
 * scheduler and reporting on the observe scheduler. Failures are logged together with the banner
 * tag.
 */
package app.usecase3

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.logError
import com.lanvivan.core.data.repository.UserSettingsRepository
import rx.Completable
import rx.Scheduler
import javax.inject.Inject
import javax.inject.Named

class HideBannerUsecase @Inject constructor(
    private val repository: UserSettingsRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "HideBannerUsecase"
    }

    fun hide(bannerTag: String): Completable =
        repository
            .dismissBanner(bannerTag)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logHideError(bannerTag, it) }

    private fun logHideError(tag: String, throwable: Throwable) =
        logError(TAG, throwable) { "hide(): tag = $tag" }
}
