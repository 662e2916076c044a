/*
 * Sends a bot action for one message element that carries a server directive, passed as a
 * ServerAction built from the directive's name and args. It finishes the chat action when the send
 * callback fires, and cancel drops the stored call.
 */
package app.bot

import com.yandex.messaging.CallDelegate
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.ServerDirective
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.actions.ChatAction
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import util.Assertions

class BotDirectiveRequest(
    chatRequest: ChatRequest,
    private val messageId: String,
    private val elementId: String,
    private val timestamp: Long,
    private val directive: ServerDirective,
    private val errors: Array<BotRequest.Error>?
) : ChatAction(chatRequest) {

    private var call by CallDelegate()

    override fun cancel() {
        super.cancel()
        call = null
    }

    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        // A call found here means perform ran again before cancel.
        Assertions.assertNull(call)
        call = chatComponent.pushNotifications().sendAction(
            messageId,
            elementId,
            timestamp,
            BotRequest.ServerAction(directive.name, directive.args),
            errors
        ) {
            finish()
        }
    }
}
