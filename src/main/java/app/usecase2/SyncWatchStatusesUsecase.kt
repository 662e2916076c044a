/*
 * Starts the repository's watch-status sync as an RxJava 2 Completable on the io scheduler.
 */
package app.usecase2

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.WatchStatusRepositoryImpl
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SyncWatchStatusesUsecase @Inject constructor(
    private val watchStatusRepository: WatchStatusRepositoryImpl
) {

    companion object {
        private const val TAG = "SyncWatchStatusesUsecase"
    }

    fun execute(): Completable {
        // A sync failure is logged without detail of what failed and is still propagated to the
        // subscriber.
        return watchStatusRepository.syncWatchStatuses()
            .subscribeOn(Schedulers.io())
            .doOnError { e -> Logger.e(TAG, e) { "sync watch statuses failed" } }
    }
}
