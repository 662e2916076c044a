/*
 * Supplies the list of available emotions, preferring the copy stored in preferences and fetching
 * from the settings repository when needed. Fetched lists are written back to preferences, so
 * later calls can be served from the cache. Both the cached read and the fetch are handed to
 * RxCombinators.fetchWithFallback, and only the first item it emits is kept.
 */
package app.usecase3

import app.book.model.Emotion
import app.scheduler.BaseSchedulers
import app.util6.RxCombinators
import com.lanvivan.common.logger.logError
import com.lanvivan.common.logger.logInfo
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserSettingsRepository
import rx.Completable
import rx.Scheduler
import rx.Single
import javax.inject.Inject
import javax.inject.Named

class GetAvailableEmotionsUsecase @Inject constructor(
    private val prefsRepository: PrefsRepository,
    private val commonRepository: UserSettingsRepository,
    @Named("subscription") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "GetAvailableEmotionsUsecase"
    }

    /**
     * Fetches and stores the list without any subscribeOn or observeOn, so it runs on whatever
     * thread subscribes; the list itself is discarded and only completion or error is passed on.
     */
    fun refreshCache(): Completable =
        commonRepository
            .getAvailableEmotions()
            .doOnSuccess(::cacheEmotions)
            .toCompletable()


    fun execute(): Single<List<Emotion>> =
        RxCombinators
            .fetchWithFallback(
                Single.fromCallable(::readCachedEmotions),
                commonRepository
                    .getAvailableEmotions()
                    .doOnSuccess(::cacheFetchedEmotions)
            )
            .first()
            .toSingle()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError(::logError)

    /**
     * A stored empty list counts as missing: for example, an empty list gives null, the same as no
     * stored value.
     */
    fun getCachedEmotions(): List<Emotion>? =
        prefsRepository.availableEmotions.takeIf { it?.isNotEmpty() == true }

    private fun cacheEmotions(emotions: List<Emotion>) {
        logInfo(TAG) { "cache(): cache ${emotions.size} emotions" }
        prefsRepository.availableEmotions = emotions
    }

    /**
     * Throws NullPointerException when the cache is null or empty, which makes the callable Single
     * fail rather than emit.
     */
    private fun readCachedEmotions(): List<Emotion> = getCachedEmotions()!!

    private fun cacheFetchedEmotions(emotions: List<Emotion>) {
        logInfo(TAG) { "execute(): cache ${emotions.size} emotions" }
        prefsRepository.availableEmotions = emotions
    }

    private fun logError(throwable: Throwable) = logError(TAG, throwable) { "execute()" }
}
