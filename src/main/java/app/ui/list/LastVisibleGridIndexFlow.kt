/*
 * Wraps a flow of grid layout snapshots so that each collection turns them into near-the-end
 * booleans for the given collector.
 */
package app.ui.list

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastVisibleGridIndexFlow(
    private val source: Flow<LazyGridLayoutInfo>,
    private val offset: Int
) : Flow<Boolean> {

    /**
     * Each collection builds its own mapper bound to that collector and offset.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            LastVisibleGridIndexMapper(collector, offset)
        )
    }
}
