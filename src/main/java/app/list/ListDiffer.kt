/*
 * Keeps an ordered item list for an adapter and reports each change to it, either as a single
 * insertion or removal or as a DiffUtil diff when a whole list is submitted. currentList is a
 * read-only view over the same backing list, so readers see every edit at once. The adapter or
 * update callback is passed in on each call; only the items and the ItemCallback used for diffing
 * are kept.
 */
package app.list

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView.Adapter
import app.ui.util.toUnmodifiableList
import kotlin.collections.getOrNull

internal class ListDiffer<T : Any>(private val itemCallback: DiffUtil.ItemCallback<T>) {
    private val items = mutableListOf<T>()
    val currentList: List<T> = items

    fun addItem(
        item: T,
        adapter: Adapter<*>,
    ) {
        // Items already present by equals are skipped, so adding the same item twice leaves one
        // copy.
        if (currentList.contains(item)) {
            return
        }

        items.add(0, item)

        adapter.notifyItemInserted(0)
    }

    fun removeItem(
        item: T,
        adapter: Adapter<*>,
    ) {
        val index = currentList.indexOf(item)

        if (index < 0) {
            return
        }

        items.removeAt(index)

        adapter.notifyItemRemoved(index)
    }

    fun submitList(newList: List<T>, listUpdateCallback: ListUpdateCallback) {
        // The copy is taken before clearing, because currentList shares storage with items and the
        // diff needs both versions.
        val oldList = currentList.toUnmodifiableList()
        items.clear()
        items.addAll(newList)

        // The diff runs on the calling thread, and ListDiffCallback reads currentList, which
        // already holds newList at this point.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(oldList))
        diffResult.dispatchUpdatesTo(listUpdateCallback)
    }

    fun submitListToAdapter(newList: List<T>, adapter: Adapter<*>) {
        submitList(newList, listUpdateCallback = AdapterListUpdateCallback(adapter))
    }

    fun size(): Int = currentList.size

    private inner class ListDiffCallback(
        private val oldList: List<T>,
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition) ?: return false
            val new = currentList.getOrNull(newItemPosition) ?: return false
            return itemCallback.areItemsTheSame(old, new)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition) ?: return false
            val new = currentList.getOrNull(newItemPosition) ?: return false
            return itemCallback.areContentsTheSame(old, new)
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = currentList.size
    }
}
