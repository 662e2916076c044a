/*
 * Persists a batch of reading records through the repository as an RxJava 1 Completable, logging
 * any failure together with the batch.
 */
package app.usecase2

import interop.asCompletable
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ReadingRepository
import com.lanvivan.core.model.Reading
import javax.inject.Inject
import javax.inject.Named
import rx.Completable
import rx.Scheduler

class SaveReadingUsecase @Inject constructor(
    private val readingRepository: ReadingRepository,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    companion object {
        private const val TAG = "SaveReadingUsecase"
    }

    fun save(readings: List<Reading>): Completable {
        // An empty list completes at once without calling the repository.
        return if (readings.isNotEmpty()) {
            readingRepository.saveReadings(readings)
                .asCompletable()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnError { e ->
                    Logger.e(TAG, e) { "execute(): $readings" }
                }
        } else {
            // This empty completion has no error logging and subscribes on the observe scheduler
            // rather than the subscription one.
            Completable.complete()
                .subscribeOn(observeScheduler)
        }
    }
}
