package app.input

import com.yandex.messaging.internal.ServerMessageRef
import dagger.Lazy

/**
 * The chat input's message edit controller, written from its callers: LazyQuadFactory builds it from four
 * deferred dependencies, InputStateController asks whether a message is being edited, and the timeline starts
 * an edit for a message.
 */
class AvailabilityFragmentAdapter(
    private val first: Lazy<*>,
    private val second: Lazy<*>,
    private val third: Lazy<*>,
    private val fourth: Lazy<*>
) {

    /** The message being edited; null when no edit is in progress. */
    private var editedMessage: ServerMessageRef? = null

    /** Whether a message is being edited. */
    val isEditing: Boolean
        get() = editedMessage != null

    /** Starts editing [messageRef]; the input shows the edit state once it refreshes. */
    fun startEdit(messageRef: ServerMessageRef) {
        editedMessage = messageRef
    }

    /** Ends the edit in progress, if any; the input leaves the edit state once it refreshes. */
    fun stopEdit() {
        editedMessage = null
    }
}
