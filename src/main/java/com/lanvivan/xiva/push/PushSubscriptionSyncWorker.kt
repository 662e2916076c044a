/*
 * Runs as a WorkManager background job that syncs the push subscription. Each run first tells the
 * subscription manager that sync started, then loads the saved state and hands it to the processor
 * for its kind: one for subscribed states and one for unsubscribed. The processor's returned
 * Result becomes the worker's result. An exception while loading or processing yields failure.
 */
package com.lanvivan.xiva.push

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lanvivan.common.logger.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.push.serialize.XivaSubscriptionManager as PushSubscriptionManager
import xiva.worker.UnsubscribedStateProcessor
import xiva.worker.XivaSubscriptionManager

@HiltWorker
class PushSubscriptionSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParameters: WorkerParameters,
    private val pushSubscriptionManager: PushSubscriptionManager,
    private val pushSubscriptionStateStorage: PushSubscriptionStateStorage,
    private val processSubscribedState: XivaSubscriptionManager,
    private val processUnsubscribedState: UnsubscribedStateProcessor,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        val priority = Logger.Priority.DEBUG
        // Logging happens only when DEBUG meets the logger's current minimum priority, so the
        // message strings are not built otherwise.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "doWork", null)
        }
        pushSubscriptionManager.onSyncStarted()
        // Exceptions from loading or processing the state are caught here, so the worker returns
        // Result.failure() instead of throwing.
        return runCatching {
            val state = pushSubscriptionStateStorage.load()
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "doWork: state: $state", null)
            }
            // The when is used as the block's value, so it must cover every sealed subclass.
            // Adding a new state kind requires a branch here.
            when (state) {
                is PushSubscriptionState.Subscribed -> processSubscribedState.process(state)
                is PushSubscriptionState.Unsubscribed -> processUnsubscribedState.process(state)
            }
        }.getOrDefault(Result.failure())
    }

    private companion object {
        private const val TAG = "PushSubscriptionSyncWorker"
    }

}
