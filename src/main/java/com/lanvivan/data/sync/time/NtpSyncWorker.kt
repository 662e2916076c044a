package com.lanvivan.data.sync.time

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.sync.SyncedTimeUpdater
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * WorkManager worker that runs [SyncedTimeUpdater.syncTime] in the background.
 *
 * Scheduled in two ways:
 * - Every hour via [PeriodicWorkRequest].
 * - On-demand (one-time) from [TimeChangeReceiver] when the device clock/timezone changes.
 *
 * The work is enqueued with [BackoffPolicy.LINEAR] and
 * a [NetworkType.CONNECTED] constraint.
 *
 * Use the static helpers to enqueue the work:
 * ```
 * NtpSyncWorker.enqueuePeriodic(context)
 * NtpSyncWorker.enqueueOneTime(context)
 * ```
 */
@HiltWorker
internal class NtpSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val ntpSyncEngine: SyncedTimeUpdater,
) : CoroutineWorker(context, params) {

    /**
     * A failed sync is retried until the attempt count reaches the limit, then the run ends as
     * failed.
     */
    override suspend fun doWork(): Result {
        return ntpSyncEngine.syncTime().fold(
            onSuccess = { Result.success() },
            onFailure = {
                if (runAttemptCount < MAX_RETRIES) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            },
        )
    }

    companion object {
        private const val MAX_RETRIES = 8

        /** Initial delay of the linear backoff. */
        private const val BACKOFF_DELAY_MS = 10_000L

        // Re-sync Schedule
        private val periodicInterval = 1L to TimeUnit.HOURS

        /**
         * Enqueues the periodic NTP sync worker. Safe to call multiple times —
         * subsequent calls with [ExistingPeriodicWorkPolicy.KEEP] are no-ops.
         */
        fun enqueuePeriodic(context: Context) {
            // WorkManager clamps periodic intervals below 15 minutes, so one hour is kept as
            // given.
            val request = PeriodicWorkRequestBuilder<NtpSyncWorker>(
                repeatInterval = periodicInterval.first,
                repeatIntervalTimeUnit = periodicInterval.second,
            ).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            ).setBackoffCriteria(
                BackoffPolicy.LINEAR,
                BACKOFF_DELAY_MS,
                TimeUnit.MILLISECONDS,
            ).build()

            // A fixed unique name with KEEP stops repeated app starts from stacking periodic
            // workers or resetting the schedule.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "NtpSyncPeriodic",
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }

        /**
         * Enqueues a one-time NTP sync worker. Uses [ExistingWorkPolicy.REPLACE]
         * so that a pending one-shot is replaced rather than queued.
         */
        fun enqueueOneTime(context: Context) {
            // Waiting for a network avoids burning retry attempts while offline.
            val request = OneTimeWorkRequestBuilder<NtpSyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    BACKOFF_DELAY_MS,
                    TimeUnit.MILLISECONDS,
                ).build()

            // REPLACE cancels a pending or running one-shot, so a burst of clock changes ends in a
            // single sync.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "NtpSync",
                ExistingWorkPolicy.REPLACE,
                request,
            )
        }
    }
}
