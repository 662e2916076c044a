package handler

import document.DocumentSettings
import event.DocumentEvent

/**
 * What an action handler may reach of the document that sent the action: the channel of its
 * events and its components.
 */
class ActionContext(
    val events: Events,
    val components: Components,
) {
    /**
     * Takes the events of the document, in the order they are sent.
     */
    fun interface Events {
        fun send(event: DocumentEvent)
    }

    /**
     * The document's components; [registry] holds the settings it shares with its actions, one
     * slice of each type.
     */
    class Components(val registry: DocumentSettings)
}
