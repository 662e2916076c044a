/*
 * Deletes one quote by uuid through QuoteRepository. It returns a Completable that subscribes on
 * the "subscription_v2" scheduler and completes on "observe_v2", and it logs any failure before
 * passing it on.
 */
package app.quotes

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.QuoteRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named

internal class RemoveQuoteUsecase @Inject constructor(
    private val repository: QuoteRepository,
    @Named("observe_v2") private val observeScheduler: Scheduler,
    @Named("subscription_v2") private val subscribeScheduler: Scheduler
) {

    /**
     * Failures are logged with the uuid and still propagate, since doOnError does not consume
     * them.
     */
    fun execute(quoteUuid: String): Completable {
        return repository.deleteQuote(quoteUuid)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnError { Logger.e(TAG, "execute(): $quoteUuid", it) }
    }

    companion object {
        private const val TAG = "RemoveQuoteUsecase"
    }

}
