/*
 * Maps each WorkInfo state to true only when it is RUNNING; every other state, terminal or queued,
 * emits false.
 */
package com.lanvivan.app.viewmodels.mybooks

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RunningStateCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<WorkInfo.State> {

    override suspend fun emit(value: WorkInfo.State) {
        downstream.emit(value == WorkInfo.State.RUNNING)
    }
}
