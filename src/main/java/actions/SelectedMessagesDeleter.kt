package actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject

/**
 * The chat's MessageDeleter: each selected message is deleted as the message menu deletes one,
 * through the chat's action queue (ChatActions.enqueueServerMessageUpdate).
 */
class SelectedMessagesDeleter @Inject constructor(
    private val actions: ChatActions,
    private val chatRequest: ChatRequest,
) : MessageDeleter {
    override fun delete(refs: Array<ServerMessageRef>) {
        refs.forEach { actions.enqueueServerMessageUpdate(chatRequest, it) }
    }
}
