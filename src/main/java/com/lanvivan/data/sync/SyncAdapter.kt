/*
 * Bridges the Android sync framework to WorkManager: each onPerformSync call only logs and
 * enqueues a FULL sync through LanvivanSyncWorker, whose KEEP policy drops it if a sync is already
 * pending.
 */
package com.lanvivan.data.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.lanvivan.common.logger.Logger

class SyncAdapter(
    private val context: Context,
    autoInitialize: Boolean,
) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult,
    ) {
        if (Logger.Priority.INFO >= Logger.minPriority) {
            Logger.log(Logger.Priority.INFO, TAG, "onPerformSync()", null)
        }
        // syncResult is left untouched, since the sync itself runs later in the worker and not in
        // this call.
        LanvivanSyncWorker.enqueue(context)
    }

    companion object {
        private const val TAG = "SyncAdapter"
    }
}
