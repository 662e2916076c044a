/*
 * Suspend action that, for each chat request it processes, enqueues a chat notify action through
 * ChatActions.
 */
package chat.request

import app.chat.admins.SuspendAction
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject

class ChatRequestCreateHandler @Inject constructor(private val actions: ChatActions) :
    SuspendAction<ChatRequest, Unit> {

    override suspend fun process(item: ChatRequest) {
        this.handleRequest(item)
    }

    /**
     * process delegates here, so direct callers and the action pipeline end in the same enqueue
     * call.
     */
    suspend fun handleRequest(request: ChatRequest) {
        this.actions.enqueueChatNotify(request)
    }

}
