package chatselection

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.TimeValue
import javax.inject.Inject

/**
 * The chat's multi-selection of messages, by their client id, with the listeners that follow it
 * (the selection panel). Written from its callers (SelectionPanel) with the members they call and
 * the select/deselect that fire their callbacks. One instance per open chat: the timeline (the
 * menu's select in TimelinePresenter, the message holders through TimelineAdapter) writes the same
 * instance the panel listens to.
 */
class SelectionState @Inject constructor(
    val chatRequest: ChatRequest
) {

    private val selectedItems = LinkedHashMap<Long, Item>()
    private val listeners = LinkedHashSet<Listener>()

    /**
     * One selected message: its client id and its local reference, when known, and the history ids
     * the timeline passes with them.
     */
    class Item(
        @JvmField val id: Long,
        @JvmField val ref: LocalMessageRef?,
        @JvmField val messageHistoryId: Long? = null,
        @JvmField val hostMessageHistoryId: Long? = null,
    )

    interface Listener {
        fun onSelected(id: Long, ref: LocalMessageRef?)
        fun onDeselected(id: Long, ref: LocalMessageRef?)
        /** The first message got selected. */
        fun show()
        /** The last message got deselected. */
        fun hide()
        fun updateCounter()
    }

    val count: Int
        get() = selectedItems.size

    val items: List<Item>
        get() = selectedItems.values.toList()

    /**
     * The selected messages by their local timestamp, the form the timeline's message actions take
     * (messages without a local reference are left out).
     */
    val selected: Set<TimeValue>
        get() = selectedItems.values.mapNotNullTo(LinkedHashSet()) { item -> item.ref?.let { TimeValue(it.timestamp) } }

    fun hasSelection(): Boolean = selectedItems.isNotEmpty()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun isSelected(id: Long): Boolean = selectedItems.containsKey(id)

    /** Selecting a message already selected does nothing. */
    fun select(id: Long, ref: LocalMessageRef?) {
        select(Item(id, ref))
    }

    /** The timeline's form (menu and message holders): the internal id, the history ids, the local reference. */
    fun select(internalId: Long, messageHistoryId: Long?, hostMessageHistoryId: Long?, ref: LocalMessageRef?) {
        select(Item(internalId, ref, messageHistoryId, hostMessageHistoryId))
    }

    private fun select(item: Item) {
        val id = item.id
        val ref = item.ref
        if (selectedItems.containsKey(id)) return
        val first = selectedItems.isEmpty()
        selectedItems[id] = item
        for (listener in listeners.toList()) {
            listener.onSelected(id, ref)
            if (first) listener.show()
            listener.updateCounter()
        }
    }

    fun deselect(id: Long) {
        val item = selectedItems.remove(id) ?: return
        val last = selectedItems.isEmpty()
        for (listener in listeners.toList()) {
            listener.onDeselected(id, item.ref)
            if (last) listener.hide() else listener.updateCounter()
        }
    }

    fun clear() {
        for (id in selectedItems.keys.toList()) {
            deselect(id)
        }
    }
}
