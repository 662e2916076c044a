/*
 * Supplies the comicbook files use case to the shared clean-up worker logic and schedules that
 * worker with WorkManager. The repeat interval of the periodic work is the base class's clean-up
 * age, and the work is unique under the worker's tag. The use case is looked up once per worker
 * instance from the application entry point, not passed to the constructor.
 */
package com.lanvivan.downloader.comics

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.downloader.base.clean.DownloaderCleanUpWorker
import com.lanvivan.injection.AppEntryPoint
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Periodically cleans up downloaded comicbooks.
 */
@HiltWorker
class DownloadedComicbooksCleanUpWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : DownloaderCleanUpWorker(appContext, workerParams, WORKER_TAG) {

    companion object {
        private const val WORKER_TAG = "DownloadedComicbooksCleanUpWorker"

        fun enqueue() {
            val work = PeriodicWorkRequestBuilder<DownloadedComicbooksCleanUpWorker>(
                DownloaderCleanUpWorker.getCleanUpAgeMillis(),
                TimeUnit.MILLISECONDS
            ).build()

            // REPLACE means that calling enqueue again swaps out any schedule already registered
            // under this tag instead of adding a second one.
            WorkManager.getInstance()
                .enqueueUniquePeriodicWork(WORKER_TAG, ExistingPeriodicWorkPolicy.REPLACE, work)
        }
    }

    private val useCase = AppEntryPoint
        .fromContext(appContext)
        .getComicBookUseCase()

    override fun getCleanUpUseCase(): ComicbookFilesUsecase {
        return useCase
    }
}
