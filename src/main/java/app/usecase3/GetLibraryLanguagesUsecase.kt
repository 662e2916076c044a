/*
 * Loads the library languages from the settings repository once and serves later requests from an
 * in-memory copy. Results are delivered on the observe scheduler whether they come from memory or
 * from the repository.
 */
package app.usecase3

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.logError
import com.lanvivan.common.logger.logVerbose
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.model.LibraryLanguage
import rx.Scheduler
import rx.Single
import javax.inject.Inject
import javax.inject.Named

class GetLibraryLanguagesUsecase @Inject constructor(
    private val repository: UserSettingsRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "GetLibraryLanguagesUsecase"

        /**
         * Held in the companion object, so the copy is shared by every instance and lasts for the
         * whole process; nothing shown clears it.
         */
        private var cachedLanguages: List<LibraryLanguage>? = null
    }

    fun execute(): Single<List<LibraryLanguage>> {

        // A cache hit returns at once with no subscribeOn, because there is no repository work to
        // move off the caller's thread.
        cachedLanguages?.let {
            logVerbose(TAG) { "execute(): return cached: $it" }
            return Single.just(it).observeOn(observeScheduler)
        }

        return repository
            .getLibraryLanguages()
            .subscribeOn(subscribeScheduler)
            .doOnSuccess(::cacheLanguages)
            .observeOn(observeScheduler)
            .doOnError(::logError)
    }

    private fun cacheLanguages(languages: List<LibraryLanguage>) {
        logVerbose(TAG) { "execute(): $languages" }
        cachedLanguages = languages
    }

    private fun logError(throwable: Throwable) = logError(TAG, throwable) { "execute()" }
}
