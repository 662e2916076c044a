/*
 * Pairs a chat request with its id, by default its requestId.
 */
package app.outgoing

import com.yandex.messaging.ChatRequest

class PendingChatRequest(
    val chatRequestId: String,
    val chatRequest: ChatRequest
) {
    constructor(chatRequest: ChatRequest) : this(chatRequest.requestId, chatRequest)
}
