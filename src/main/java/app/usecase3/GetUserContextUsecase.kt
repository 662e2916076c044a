/*
 * Loads the user context from the settings repository and stores it in preferences, then answers
 * synchronous questions from that stored copy. Until a refresh has stored a context, the getters
 * fall back to null or false. Only a subscribe scheduler is supplied; the observe scheduler is
 * null.
 */
package app.usecase3

import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.logDebug
import com.lanvivan.common.logger.logInfo
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserSettingsRepository
import com.lanvivan.core.model.UserContext
import rx.Completable
import rx.Scheduler
import javax.inject.Inject
import javax.inject.Named

class GetUserContextUsecase @Inject constructor(
        private val prefsRepository: PrefsRepository,
        private val commonRepository: UserSettingsRepository,
        @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(null, subscribeScheduler) {

    companion object {
        private const val TAG = "GetUserContextUsecase"
    }

    /**
     * The flag is passed straight to loadUserContext and defaults to true. With no observeOn,
     * completion arrives on the thread the work ran on.
     */
    fun refreshUserContext(refresh: Boolean = true): Completable =
            commonRepository
                    .loadUserContext(refresh)
                    .doOnSuccess(::storeUserContext)
                    .toCompletable()
                    .subscribeOn(subscribeScheduler)

    private fun storeUserContext(context: UserContext) {
        // Stored before logging, so any reader after this point sees the new context.
        prefsRepository.userContext = context
        logInfo(TAG) { "cache(): $context" }
    }

    fun getLibraryLanguage() = prefsRepository.userContext?.libraryLanguage
            .also { logDebug(TAG) { "libraryLanguage = $it" } }

    /**
     * Missing context reads as false, e.g. before the first successful refresh.
     */
    fun isAudioAvailable(): Boolean =
            (prefsRepository.userContext?.isAudioAvailable ?: false)
                    .also { logDebug(TAG) { "isAudioAvailable = $it" } }

    fun isComicsAvailable(): Boolean =
            (prefsRepository.userContext?.isComicsAvailable ?: false)
                    .also { logDebug(TAG) { "isComicsAvailable = $it" } }

}
