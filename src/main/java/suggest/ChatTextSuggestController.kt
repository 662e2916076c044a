package suggest

import com.yandex.messaging.core.net.entities.proto.message.BotRequest

/** Takes the bot requests of a chat that carry text suggestions for its input. */
interface ChatTextSuggestController {
    fun handleBotRequest(botRequest: BotRequest)
}
