/*
 * Wraps repository sync calls for RxJava 1 and coroutine callers. execute chains an RxJava 2
 * repository sync into a watch-status sync, converts the result to an RxJava 1 Completable and
 * applies the injected schedulers. runSync calls a version-based migration chosen by a feature
 * flag.
 */
package com.lanvivan.data.sync

import interop.CompletableAdapter
import app.scheduler.BaseSchedulers
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.SyncRepository
import com.lanvivan.core.data.room.repository.WatchStatusRepositoryImpl
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.rxSingle
import rx.Completable
import rx.Scheduler

/**
 * Use case that syncs local data and watch statuses with the remote side.
 */
class SyncUsecase @Inject constructor(
    private val syncRepository: SyncRepository,
    private val watchStatusRepository: WatchStatusRepositoryImpl,
    private val flagsManager: FlagsManager,
    @Named("observe") observeScheduler: Scheduler,
    @Named("subscription") subscribeScheduler: Scheduler,
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    /**
     * Kind of sync requested; used only for logging.
     */
    enum class Type {
        FLUSH_UPDATES, FULL
    }

    /**
     * Runs the repository sync, ignoring its errors, and then syncs watch statuses.
     */
    fun execute(type: Type): Completable {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, TAG, "execute(): type = $type", null)
        }

        // onErrorComplete swallows errors from syncAllByMetaType, so watch statuses still sync and
        // doOnError below can only see failures from the watch-status step onward.
        // syncWatchStatuses() itself is called while execute builds the chain.
        val syncCompletable = rxSingle { syncRepository.syncAllByMetaType() }
            .ignoreElement()
            .onErrorComplete()
            .andThen(watchStatusRepository.syncWatchStatuses())
        return CompletableAdapter.toV1(syncCompletable).subscribeOn(subscribeScheduler)
            .doOnError { reportError(type, it) }
            .observeOn(observeScheduler)
    }

    private fun reportError(type: Type, throwable: Throwable) {
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, TAG, "execute(): type = $type", throwable)
        }
    }

    /**
     * Passes 3 when INIT_UUID_SYNC_ENABLED is on, otherwise 2; the flag is read on every call.
     */
    suspend fun runSync() = syncRepository.migrateBySyncVersion(
        if (flagsManager.isEnabled(FlagsManager.Flag.INIT_UUID_SYNC_ENABLED)) 3 else 2
    )

    companion object {
        private const val TAG = "SyncUsecase"
    }
}
