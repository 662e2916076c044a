/*
 * Collects successive folder item lists, using dataModule to keep the last list between emissions.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import chat.folders.FolderItem
import kotlinx.coroutines.flow.FlowCollector

// Scrolls to a newly appeared item when it is not visible, then remembers the new list.
internal class ScrollToChatCollector(
    private val adapter: LazyListState,
    private val dataModule: MutableState<List<FolderItem>>
) : FlowCollector<List<FolderItem>> {

    /**
     * The prior list must be read before the write at the end, or the new list would be compared
     * with itself. adapter.l is called only when findNewItemIndex returns an index that is not
     * visible, and the new list is stored whether or not a scroll happened.
     */
    override suspend fun emit(value: List<FolderItem>) {
        val priorItems = readListValue<FolderItem>(dataModule)
        val newItemIndex = findNewItemIndex(priorItems, value)
        if (newItemIndex != null) {
            val layoutManager = adapter.x()
            if (!layoutManager.isItemVisible(newItemIndex)) {
                adapter.l(newItemIndex)
            }
        }
        writeListValue<FolderItem>(dataModule, value)
    }
}
