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

        // Each terminal state leads to a different step: cancelled or succeeded restarts sync,
        // while failed reloads books.
        when (syncState) {
            WorkInfo.State.RUNNING -> model.refreshStatic()

            WorkInfo.State.CANCELLED,
            WorkInfo.State.SUCCEEDED -> model.restartSyncStatic()

            WorkInfo.State.FAILED -> model.reloadBooksStatic()

            else -> unexpectedValue()
        }
    }

    override suspend fun emit(value: WorkInfo.State?) {
        onSyncStateChanged(value)
    }

}
