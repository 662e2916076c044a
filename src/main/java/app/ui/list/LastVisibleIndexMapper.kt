package app.ui.list

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LastVisibleIndexMapper(
    private val collector: FlowCollector<Boolean>,
    private val offset: Int
) : FlowCollector<LazyListLayoutInfo> {

    // Emits whether the last visible item is within [offset] items of the end of the list.
    override suspend fun emit(value: LazyListLayoutInfo) {

        val lastVisible =
            value.visibleItemsInfo.lastOrNull()?.index ?: 0

        // With 20 items and offset 2, this is true once index 17 is visible. An empty list gives 0
        // >= -1 - offset, which is true.
        collector.emit(
            lastVisible >= value.totalItemsCount - 1 - offset
        )
    }
}
