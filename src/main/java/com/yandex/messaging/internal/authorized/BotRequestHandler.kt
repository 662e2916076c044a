/*
 * Routes each incoming bot request. In a chat with the support bot it first goes to the support
 * handler, and in every chat it then goes to the text suggest controller.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.internal.storage.PersistentChat
import dagger.Lazy
import javax.inject.Inject
import suggest.ChatTextSuggestController
import app.alice.sdk.SupportBotRequestsHandler

internal class BotRequestHandler @Inject constructor(
    private val chat: PersistentChat,
    private val supportBotRequestsHandler: Lazy<SupportBotRequestsHandler>,
    private val chatTextSuggestController: Lazy<ChatTextSuggestController>,
) {
    fun handleBotRequest(botRequest: BotRequest) {
        // Lazy defers creating the support handler until a support-bot chat first needs it.
        if (chat.isChatWithSupportBot) {
            supportBotRequestsHandler.get().handleBotRequest(botRequest)
        }
        chatTextSuggestController.get().handleBotRequest(botRequest)
    }
}
