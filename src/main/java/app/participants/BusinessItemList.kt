/*
 * Holds an ordered, mutable list of business items and republishes it through a replaying shared
 * flow after every mutation. Each emission is the same live list object, so a collector sees the
 * list's current contents when it reads it, not a copy made at emit time.
 */
package app.participants

import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

class BusinessItemList @Inject constructor() {

    private val items: MutableList<BusinessItem> = ArrayList()
    private val itemsView: List<BusinessItem> = items
    /**
     * With a replay of one and DROP_OLDEST, tryEmit never fails. Each emission replaces the last
     * one, and a late subscriber still receives the list, starting with the empty one emitted
     * here.
     */
    private val channel = MutableSharedFlow<List<BusinessItem>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).also { it.tryEmit(itemsView) }
    private val flow: SharedFlow<List<BusinessItem>> = channel

    private fun notifyChanged() {
        channel.tryEmit(itemsView)
    }

    fun insertAt(index: Int, item: BusinessItem) {
        items.add(index, item)
        notifyChanged()
    }

    fun insertSorted(item: BusinessItem, comparator: Comparator<BusinessItem>) {
        // The binary search assumes the items are already sorted by this same comparator. For
        // example, with keys ordered [a, c], inserting b returns -2, so insertionPoint becomes 1.
        // If an equal element is found, its index is used as is.
        var insertionPoint = items.binarySearch(item, comparator)
        // A missing element is reported as -(insertionPoint + 1)
        if (insertionPoint < 0) {
            insertionPoint = -(insertionPoint + 1)
        }
        insertAt(insertionPoint, item)
    }

    fun addAll(items: List<BusinessItem>) {
        this.items.addAll(items)
        notifyChanged()
    }

    fun clear() {
        items.clear()
        notifyChanged()
    }

    fun containsUuid(uuid: String): Boolean {
        return items.any { it.key == uuid }
    }

    fun getItems(): List<BusinessItem> {
        return itemsView
    }

    fun removeByUuid(uuid: String) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            // Only the first item with a matching key is removed, and the notification still fires
            // when nothing matched.
            if (iterator.next().key == uuid) {
                iterator.remove()
                break
            }
        }
        notifyChanged()
    }
}
