/*
 * Runs background data sync through WorkManager. `enqueueSync` builds a one-time request that
 * needs a network connection and carries the sync option, then enqueues it under one unique work
 * name. `doWork` reads the option back, defaulting to FULL when it is absent. It skips the sync
 * while storage migration is needed or the session is closed, and otherwise calls
 * `lanvivanSync.sync`. `observeState` exposes that unique work's state as a Flow.
 */
package com.lanvivan.datasync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanvivan.common.logger.Logger
import auth.SessionManager
import com.lanvivan.core.data.utils.storagemigration.StorageMigrator
import androidx.lifecycle.asFlow
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltWorker
class LanvivanSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val sessionManager: SessionManager,
    private val lanvivanSync: LanvivanSync,
    private val storageMigrator: StorageMigrator,
) : CoroutineWorker(context, params) {

    /**
     * The option string is the one `buildRequest` writes with `option.toString()`. Skipped syncs
     * still return success; only an exception thrown inside the try block yields failure.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val logger = Logger
        val option =
            inputData.getString(SYNC_OPTION)?.let { LanvivanSync.Option.valueOf(it) } ?: LanvivanSync.Option.FULL
        try {
            logger.info(TAG, "try to start sync")
            // Migration is checked before the session, so during migration the session is never
            // queried.
            if (storageMigrator.needStartMigration()) {
                logger.w(TAG, "don't run sync during storage migration")
            } else if (sessionManager.isOpen().not()) {
                logger.w(TAG, "session.isOpen == false -> don't sync")
            } else {
                logger.info(TAG, "sync is started")
                lanvivanSync.sync(option)
            }
            Result.success()
        } catch (e: Exception) {
            logger.error(TAG, "sync is failed", e)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "LanvivanSyncWorker"
        private const val SYNC_OPTION = "option"
        private const val SYNC_WORK_NAME = "SyncWorkName"

        /**
         * Only the first WorkInfo is used, and the state is null while no work exists under the
         * name.
         */
        fun WorkManager.observeState(): Flow<WorkInfo.State?> {
            val liveData = getWorkInfosForUniqueWorkLiveData(SYNC_WORK_NAME)
            return liveData.asFlow().map { workInfos ->
                workInfos.firstOrNull()?.state
            }
        }

        /**
         * The CONNECTED constraint keeps the worker waiting until a network is available.
         */
        private fun buildRequest(option: LanvivanSync.Option): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = Data.Builder()
                .putString(SYNC_OPTION, option.toString())
                .build()
            return OneTimeWorkRequest.Builder(LanvivanSyncWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
        }

        /**
         * KEEP drops this request while sync work is pending or running, even with a different
         * option: after `enqueueSync(FULL)` is queued, a second call leaves FULL in place.
         */
        fun enqueueSync(context: Context, option: LanvivanSync.Option = LanvivanSync.Option.FULL) {
            val workRequest = buildRequest(option)
            WorkManager.getInstance(context).enqueueUniqueWork(
                SYNC_WORK_NAME,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
