/*
 * Routes each directive attached to a chat request to the handler for its type, in array order.
 * The URI, bot, iframe, payment and phone handlers receive only the directive. The message, bot
 * request and typing handlers also receive the chat request, the sender id or the outgoing message
 * sender that was passed into handle.
 */
package com.yandex.messaging.internal.view.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.CallPhoneDirective
import com.yandex.messaging.core.net.entities.directives.Directive
import com.yandex.messaging.core.net.entities.directives.OpenBotDirective
import com.yandex.messaging.core.net.entities.directives.OpenIFrameDirective
import com.yandex.messaging.core.net.entities.directives.OpenPaymentDirective
import com.yandex.messaging.core.net.entities.directives.OpenUriDirective
import com.yandex.messaging.core.net.entities.directives.SendBotRequestDirective
import com.yandex.messaging.core.net.entities.directives.SendMessageDirective
import com.yandex.messaging.core.net.entities.directives.TypeDirective
import com.yandex.messaging.internal.view.timeline.OutgoingMessageSender
import requests.ChatRequestHandler
import javax.inject.Inject

class DirectiveDispatcher @Inject internal constructor(
    private val openBotDirectiveHandler: OpenBotDirectiveHandler,
    private val openUriDirectiveHandler: OpenUriHandler,
    private val chatTypeDirectiveHandler: DirectiveTimelineSender,
    private val callPhoneDirectiveHandler: CallPhoneHandler,
    private val openPaymentDirectiveHandler: OpenPaymentHandler,
    private val sendMessageDirectiveHandler: ChatMessageSender,
    private val sendBotRequestDirectiveHandler: BotRequestDirectiveHandler,
    private val openIFrameDirectiveHandler: OpenIFrameDirectiveHandler
) : ChatRequestHandler {
    /**
     * An empty directives array does nothing. senderUserId may be null; it is forwarded unchanged,
     * and only the bot request handler receives it.
     */
    override fun handle(chatRequest: ChatRequest, pendingTimelineController: OutgoingMessageSender, directives: Array<out Directive>, senderUserId: String?) {
        for (directive in directives) {
            // The handler is chosen by runtime type, and the first matching branch wins. Because
            // the when has no else branch, a directive of any other subtype is skipped silently
            // and the loop continues.
            when (directive) {
                is OpenUriDirective -> openUriDirectiveHandler.openUri(directive)
                is TypeDirective -> chatTypeDirectiveHandler.sendDirective(pendingTimelineController, directive)
                is CallPhoneDirective -> callPhoneDirectiveHandler.dialPhone(directive)
                is OpenPaymentDirective -> openPaymentDirectiveHandler.openPayment(directive)
                is SendMessageDirective -> sendMessageDirectiveHandler.sendTextMessage(chatRequest, directive)
                is SendBotRequestDirective -> sendBotRequestDirectiveHandler.handleBotRequest(chatRequest, senderUserId, directive)
                is OpenBotDirective -> openBotDirectiveHandler.openBot(directive)
                is OpenIFrameDirective -> openIFrameDirectiveHandler.openIFrame(directive)
            }
        }
    }
}
