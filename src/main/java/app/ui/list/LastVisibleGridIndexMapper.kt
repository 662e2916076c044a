package app.ui.list

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LastVisibleGridIndexMapper(
    private val collector: FlowCollector<Boolean>,
    private val offset: Int
) : FlowCollector<LazyGridLayoutInfo> {

    // Emits whether the last visible item is within [offset] items of the end of the grid.
    override suspend fun emit(value: LazyGridLayoutInfo) {

        val lastVisible =
            value.visibleItemsInfo.lastOrNull()?.index ?: 0

        // With 20 items and offset 2, this is true once index 17 is visible. An empty grid gives 0
        // >= -1 - offset, which is true.
        collector.emit(
            lastVisible >= value.totalItemsCount - 1 - offset
        )
    }
}
