/*
 * Runs a background sync through WorkManager and lets callers start and watch it. enqueue builds a
 * one-time request that needs a connected network and carries the sync option as a string,
 * registered under one unique work name. doWork later reads that string back and checks that no
 * legacy storage files remain and that the session is open. Only then does it call
 * LanvivanSync.start. observeSyncState watches the same unique name, so enqueue, doWork and the
 * observer all share SYNC_WORK_NAME.
 */
package com.lanvivan.data.sync

import kotlinx.coroutines.Dispatchers
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import auth.SessionManager
import com.lanvivan.common.logger.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.storage.StorageMigrator
import app.platform.unwrapCancellation

@HiltWorker
class LanvivanSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val sessionManager: SessionManager,
    private val lanvivanSync: LanvivanSync,
    private val storageMigrator: StorageMigrator,
) : CoroutineWorker(context, params) {

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        val optionName = inputData.getString(INPUT_DATA_OPTION)
        // A missing string, or one that matches no entry's value, falls back to FULL, so a bad
        // option never makes the worker fail.
        val option = optionName?.let { name -> LanvivanSync.Option.entries.find { it.value == name } } ?: LanvivanSync.Option.FULL
        try {
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "try to start sync", null)
            }
            // Both skip cases return success rather than failure or retry, so WorkManager does not
            // reschedule this work and a later enqueue is needed to sync.
            if (storageMigrator.hasLegacyFiles) {
                if (Logger.Priority.WARNING >= Logger.minPriority) {
                    Logger.log(Logger.Priority.WARNING, TAG, "don't run sync during storage migration", null)
                }
                return@withContext Result.success()
            }
            if (!sessionManager.isOpen) {
                if (Logger.Priority.WARNING >= Logger.minPriority) {
                    Logger.log(Logger.Priority.WARNING, TAG, "session.isOpen == false -> don't sync", null)
                }
                return@withContext Result.success()
            }
            if (Logger.Priority.INFO >= Logger.minPriority) {
                Logger.log(Logger.Priority.INFO, TAG, "sync is started", null)
            }
            lanvivanSync.start(option)
            Result.success()
        } catch (e: Exception) {
            // Any exception from the checks or from start ends as failure, which WorkManager does
            // not retry.
            Logger.log(
                Logger.Priority.ERROR,
                "error/sync/LanvivanSyncWorker/syncFailed",
                null,
                e.unwrapCancellation(),
            )
            Result.failure()
        }
    }

    companion object {
        // State of the first work in the unique sync work, or null when none is scheduled.
        fun WorkManager.observeSyncState(): Flow<WorkInfo.State?> =
            this
                .getWorkInfosForUniqueWorkLiveData(SYNC_WORK_NAME)
                .asFlow()
                .map { workInfos ->
                    workInfos.firstOrNull()?.state
                }

        private fun buildWorkRequest(option: LanvivanSync.Option): OneTimeWorkRequest {
            // The CONNECTED constraint keeps the work pending until some network is available; the
            // option is stored with toString, and doWork compares that string with each entry's
            // value.
            return OneTimeWorkRequestBuilder<LanvivanSyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setInputData(
                    Data.Builder()
                        .putString(INPUT_DATA_OPTION, option.toString())
                        .build(),
                )
                .build()
        }

        /**
         * KEEP drops this request while work with the same name is still pending or running, so if
         * a FULL sync is still queued, a later call with another option is ignored.
         */
        fun enqueue(context: Context, option: LanvivanSync.Option = LanvivanSync.Option.FULL) {
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    SYNC_WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    buildWorkRequest(option),
                )
        }
    }
}

private const val TAG = "LanvivanSyncWorker"
private const val INPUT_DATA_OPTION = "option"
private const val SYNC_WORK_NAME = "SyncWorkName"
