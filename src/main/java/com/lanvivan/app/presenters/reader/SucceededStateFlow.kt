/*
 * Wraps a state flow so that collecting it collects the source through SucceededStateFilter. The
 * collector therefore receives only SUCCEEDED states, and the source is collected again on each
 * collect call.
 */
package com.lanvivan.app.presenters.reader

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Поток, пропускающий только успешно завершённые синхронизации.
 */
internal class SucceededStateFlow(
    private val source: Flow<WorkInfo.State>,
) : Flow<WorkInfo.State> {
    override suspend fun collect(collector: FlowCollector<WorkInfo.State>) {
        source.collect(SucceededStateFilter(collector))
    }
}
