/*
 * Sends a bot action for one message element with no server action, only the given errors, and
 * finishes the chat action when the send callback fires; cancel drops the stored call.
 */
package app.bot

import com.yandex.messaging.CallDelegate
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.actions.ChatAction
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import util.Assertions

class BotActionRequest(
    chatRequest: ChatRequest,
    private val messageId: String,
    private val elementId: String,
    private val timestamp: Long,
    private val errors: Array<BotRequest.Error>
) : ChatAction(chatRequest) {

    private var call by CallDelegate()

    override fun cancel() {
        super.cancel()
        call = null
    }

    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        // Precondition: a call is stored only while a send is pending, so a call found here means
        // perform ran again before cancel.
        Assertions.assertNull(call)
        call = chatComponent.pushNotifications().sendAction(messageId, elementId, timestamp, null, errors) {
            finish()
        }
    }
}
