/*
 * Chains the sync steps into one RxJava 1 Completable: syncRepository first, then the reading,
 * reading2, listening and viewing repositories in order, then watch status. Each step starts only
 * after the one before completes, and an error ends the chain and is logged.
 */
package com.lanvivan.core.domain.usecase.sync

import base.BaseUsecase
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ListeningRepository
import com.lanvivan.core.data.room.repository.Reading2Repository
import com.lanvivan.core.data.room.repository.ReadingRepository
import com.lanvivan.core.data.room.repository.SyncRepository
import com.lanvivan.core.data.room.repository.ViewingRepository
import com.lanvivan.core.data.room.repository.WatchStatusRepository
import interop.RxInterop
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.rx2.rxCompletable
import rx.Scheduler

class SyncUsecase @Inject constructor(
    private val syncRepository: SyncRepository,
    private val readingRepository: ReadingRepository,
    private val reading2Repository: Reading2Repository,
    private val listeningRepository: ListeningRepository,
    private val viewingRepository: ViewingRepository,
    private val watchStatusRepository: WatchStatusRepository,
    @Named(value = "observe") observeScheduler: Scheduler,
    @Named(value = "subscription") subscribeScheduler: Scheduler
) : BaseUsecase(
    observeScheduler = observeScheduler,
    subscribeScheduler = subscribeScheduler
) {

    /**
     * The type value is used only in the debug and error log messages, so both enum values run the
     * same chain.
     */
    fun execute(type: Type): rx.Completable {
        Logger.debug(SyncUsecase::class.simpleName!!) { "execute(): type = $type" }

        // Completable.defer builds the per-repository syncs only once the first sync completes, so
        // none of their sync() calls run earlier.
        val completable = syncRepository.sync()
            .andThen(Completable.defer { buildSyncCompletable() })
            .andThen(watchStatusRepository.sync())

        // Converts the RxJava 2 chain into an RxJava 1 Completable
        return RxInterop.toV1Completable(completable)
            .subscribeOn(subscriberScheduler)
            .doOnError { throwable ->
                Logger.error(SyncUsecase::class.simpleName!!, throwable) { "execute(): type = $type" }
            }
            .observeOn(observeScheduler)
    }

    /**
     * concatArray subscribes to each source only after the previous one completes, and
     * rxCompletable wraps the suspending syncs so they join the same sequence.
     */
    private fun buildSyncCompletable() =
        Completable.concatArray(
            readingRepository.sync(),
            rxCompletable { reading2Repository.sync() },
            rxCompletable { listeningRepository.sync() },
            viewingRepository.sync(),
        )

    companion object {}

    enum class Type {
        FLUSH_UPDATES,
        FULL
    }
}
