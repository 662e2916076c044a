/*
 * Describes a request that targets an already existing chat by its chat ID.
 */
package com.yandex.messaging

interface ExistingChatRequest : ChatRequest {
    fun getChatId(): String
}
