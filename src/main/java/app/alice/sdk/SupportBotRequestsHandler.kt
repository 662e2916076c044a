package app.alice.sdk

import com.yandex.messaging.core.net.entities.proto.message.BotRequest

/** Takes the bot requests that arrive in a chat with the support bot. */
interface SupportBotRequestsHandler {
    fun handleBotRequest(botRequest: BotRequest)
}
