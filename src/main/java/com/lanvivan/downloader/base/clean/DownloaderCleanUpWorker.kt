/*
 * Runs a WorkManager job that asks the subclass's use case to remove outdated items, logging the
 * start at DEBUG when the work is subscribed.
 */
package com.lanvivan.downloader.base.clean

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksUsecase
import interop.toV2Single
import io.reactivex.Single
import java.util.concurrent.TimeUnit

abstract class DownloaderCleanUpWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val logTag: String
) : RxWorker(
    appContext,
    workerParams
) {

    abstract fun getCleanUpUseCase(): MixedBooksUsecase<*>

    /**
     * onErrorComplete swallows cleanup errors, so the job reports success whether the cleanup
     * finished or failed. toV2Single converts the chain to the Single type that RxWorker returns.
     */
    override fun createWork(): Single<Result> {
        return getCleanUpUseCase()
            .cleanupOutdated()
            .doOnSubscribe { logCleanUpStart() }
            .onErrorComplete()
            .toSingleDefault(ListenableWorker.Result.success())
            .toV2Single()
    }

    private fun logCleanUpStart() {
        logTag?.let {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, it, "cleanUp()", null)
            }
        }
    }

    companion object {
        /**
         * Two days in milliseconds, which is 172,800,000, read through getCleanUpAgeMillis.
         */
        private val CLEANUP_AGE_MILLIS = TimeUnit.DAYS.toMillis(2)

        private const val TIMEOUT_MILLIS = 15 * 60 * 1000L

        const val BATCH_SIZE = 8

        fun getCleanUpAgeMillis(): Long = CLEANUP_AGE_MILLIS
    }

}
