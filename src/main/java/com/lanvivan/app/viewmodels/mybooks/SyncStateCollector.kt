/*
 * Reacts to each emitted sync work state by logging it and calling one model step: refresh while
 * running, and restart sync or reload books once work ends.
 */
package com.lanvivan.app.viewmodels.mybooks

import androidx.work.WorkInfo
import com.lanvivan.common.logger.d
import com.lanvivan.common.unexpectedValue
import kotlinx.coroutines.flow.FlowCollector

private class SyncStateCollector(
    val model: MyBooksViewModel
) : FlowCollector<WorkInfo.State?> {

    private suspend fun onSyncStateChanged(syncState: WorkInfo.State?) {
        model.logTag.d { "observeSyncState: syncState = $syncState" }

        // Each terminal state leads to a different step: cancelled restarts sync,
        // while succeeded or failed reloads books.
        when (syncState) {
            WorkInfo.State.RUNNING -> model.refreshStatic()

            WorkInfo.State.CANCELLED -> model.restartSyncStatic()

            WorkInfo.State.SUCCEEDED,
            WorkInfo.State.FAILED -> model.reloadBooksStatic()

            else -> unexpectedValue()
        }
    }

    override suspend fun emit(value: WorkInfo.State?) {
        onSyncStateChanged(value)
    }

}
