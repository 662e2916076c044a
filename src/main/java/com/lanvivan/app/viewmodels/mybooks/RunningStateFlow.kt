/*
 * Each collect wraps the given collector in a RunningStateCollector and collects upstream through
 * it, turning work states into running flags; nothing is cached between collections.
 */
package com.lanvivan.app.viewmodels.mybooks

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RunningStateFlow(
    val upstream: Flow<WorkInfo.State>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val runningStateCollector = RunningStateCollector(
            downstream = collector
        )
        upstream.collect(runningStateCollector)
    }
}
