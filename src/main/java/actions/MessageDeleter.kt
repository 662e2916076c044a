package actions

import com.yandex.messaging.internal.ServerMessageRef

/**
 * Deletes the selected messages from the server. Written from its callers (SelectionPanel, which
 * runs it once the user confirms the delete dialog) with only the member they call.
 */
fun interface MessageDeleter {
    fun delete(refs: Array<ServerMessageRef>)
}
