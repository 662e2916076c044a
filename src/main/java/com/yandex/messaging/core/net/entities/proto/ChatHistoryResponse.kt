package com.yandex.messaging.core.net.entities.proto

/**
 * A chat history answer of the sync protocol; [OutMessage] is one message it carries.
 */
class ChatHistoryResponse {
    class OutMessage
}
