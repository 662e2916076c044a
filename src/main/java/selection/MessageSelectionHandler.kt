package selection

import chatselection.SelectionState
import com.yandex.messaging.internal.LocalMessageRef

/**
 * A timeline holder's link to the chat's selection (chatselection.SelectionState, the one the
 * selection panel listens to). Written from its caller (MessageViewHolder): the adapter sets the
 * model on every bind and unbind resets it; a click toggles the message while a selection is under
 * way, a long click toggles it always (starting the selection); state 1 marks a selected message.
 */
class MessageSelectionHandler {

    private var model: SelectionState? = null

    fun setModel(model: SelectionState) {
        this.model = model
    }

    fun reset() {
        model = null
    }

    fun isSelectionActive(): Boolean = model?.hasSelection() == true

    /** 1 while the message is selected, else 0 (also without a model or an id). */
    fun getSelectionState(
        internalId: Long?,
        messageHistoryId: Long?,
        hostMessageHistoryId: Long?,
        localMessageRef: LocalMessageRef?,
    ): Int {
        val model = model ?: return 0
        return if (internalId != null && model.isSelected(internalId)) 1 else 0
    }

    /** Consumes the click only while a selection is under way. */
    fun handleClick(
        internalId: Long,
        messageHistoryId: Long?,
        hostMessageHistoryId: Long?,
        localMessageRef: LocalMessageRef?,
    ): Boolean {
        val model = model ?: return false
        if (!model.hasSelection()) return false
        toggle(model, internalId, messageHistoryId, hostMessageHistoryId, localMessageRef)
        return true
    }

    fun handleLongClick(
        internalId: Long,
        messageHistoryId: Long?,
        hostMessageHistoryId: Long?,
        localMessageRef: LocalMessageRef?,
    ): Boolean {
        val model = model ?: return false
        toggle(model, internalId, messageHistoryId, hostMessageHistoryId, localMessageRef)
        return true
    }

    private fun toggle(
        model: SelectionState,
        internalId: Long,
        messageHistoryId: Long?,
        hostMessageHistoryId: Long?,
        localMessageRef: LocalMessageRef?,
    ) {
        if (model.isSelected(internalId)) {
            model.deselect(internalId)
        } else {
            model.select(internalId, messageHistoryId, hostMessageHistoryId, localMessageRef)
        }
    }
}
