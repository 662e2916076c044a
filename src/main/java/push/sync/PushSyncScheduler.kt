/*
 * Starts and stops background syncing of the push subscription through WorkManager under one
 * unique work name. schedule enqueues a one-time PushSubscriptionSyncWorker that waits for a
 * connected network and retries with exponential backoff starting at 10 seconds. cancel removes
 * work under that same name, so the two literals must stay identical.
 */
package push.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanvivan.common.logger.Logger
import com.lanvivan.xiva.push.PushSubscriptionSyncWorker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

public class PushSyncScheduler @Inject constructor(
    private val workManager: WorkManager,
) {

    fun cancel() {
        Logger.debug(TAG) { "cancelled " }
        workManager.cancelUniqueWork("push_subscription_sync_work")
    }

    fun schedule() {
        Logger.debug(TAG) { "schedule" }
        val manager = workManager
        val id = "push_subscription_sync_work"
        val workRequest = OneTimeWorkRequest.Builder(PushSubscriptionSyncWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .build()
        // REPLACE cancels any pending or running work with this name, so repeated calls leave a
        // single request.
        manager.enqueueUniqueWork(id, ExistingWorkPolicy.REPLACE, workRequest)
        Logger.debug(TAG) { "scheduled" }
    }

    private companion object {

        private const val TAG = "PushSubscriptionSyncWorkManager"
    }
}
