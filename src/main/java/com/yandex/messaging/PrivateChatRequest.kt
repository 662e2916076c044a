package com.yandex.messaging

/**
 * A request for the private (one-to-one) chat with a user, named by that user's id.
 */
interface PrivateChatRequest : ChatRequest {
    val userId: String
}
