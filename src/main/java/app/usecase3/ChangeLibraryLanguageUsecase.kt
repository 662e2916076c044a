/*
 * Saves the library language through the user settings repository, subscribing and observing on
 * the schedulers injected under the "subscription" name. The returned Completable does nothing
 * until it is subscribed. Any error is logged with the language code and is still delivered to the
 * subscriber.
 */
package app.usecase3

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.UserSettingsRepository
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler

class ChangeLibraryLanguageUsecase @Inject constructor(
    private val repository: UserSettingsRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
): BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "ChangeLibraryLanguageUsecase"
    }

    fun changeLanguage(languageCode: String): Completable {
        return repository.setLibraryLanguage(languageCode)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError {
                Logger.error(TAG, "execute(): languageCode = $languageCode", it)
            }
    }
}
