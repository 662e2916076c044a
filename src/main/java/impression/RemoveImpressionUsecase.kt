/*
 * Deletes one impression through the repository and returns the result as an RxJava 1 Completable.
 * Threading comes from BaseSchedulers, and failures are logged before they reach the subscriber.
 */
package impression

import interop.asCompletable
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ImpressionRepository
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler

class RemoveImpressionUsecase @Inject constructor(
    private val repository: ImpressionRepository,
    @Named("observe")
    observeScheduler: Scheduler,
    @Named("subscription")
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * asCompletable adapts the repository result to rx.Completable before the schedulers apply.
     * doOnError logs but does not swallow the error, so callers still get onError.
     */
    fun removeImpression(impressionUuid: String): Completable =
        repository
            .deleteImpression3(impressionUuid)
            .asCompletable()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { logRemoveImpressionError(impressionUuid, it) }

    companion object {

        private fun logRemoveImpressionError(impressionUuid: String, e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                // Logged only at ERROR priority or above, tagged with the impression uuid.
                Logger.log(priority, "RemoveImpressionUsecase", "execute(): $impressionUuid", e)
            }
        }
    }
}
