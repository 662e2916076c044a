/*
 * Collector wrapper that passes a work state downstream only when it equals SUCCEEDED and silently
 * drops every other state.
 */
package com.lanvivan.app.presenters.reader

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SucceededStateFilter(
    private val downstream: FlowCollector<WorkInfo.State>,
) : FlowCollector<WorkInfo.State> {
    override suspend fun emit(state: WorkInfo.State) {
        if (state == WorkInfo.State.SUCCEEDED) {
            downstream.emit(state)
        }
    }
}
