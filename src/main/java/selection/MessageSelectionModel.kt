package selection

import com.yandex.messaging.internal.LocalMessageRef
import javax.inject.Inject

/**
 * The timeline's message selection: the messages the user picked (from the message menu's
 * "select"), by their internal id. Written from its callers (TimelinePresenter, TimelineAdapter,
 * MessageViewHolder).
 */
class MessageSelectionModel @Inject constructor() {

    private val selected = LinkedHashMap<Long, SelectionItem>()

    /** Selecting a message already selected keeps the first entry. */
    fun select(item: SelectionItem) {
        if (!selected.containsKey(item.internalId)) {
            selected[item.internalId] = item
        }
    }

    /** One selected message: its internal id, its history ids and its local reference, when known. */
    class SelectionItem(
        val internalId: Long,
        val messageHistoryId: Long?,
        val hostMessageHistoryId: Long?,
        val localMessageRef: LocalMessageRef?,
    )
}
