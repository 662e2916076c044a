package com.yandex.messaging

/**
 * A request for the user's own saved-messages chat.
 */
interface SavedMessagesRequest : ChatRequest
