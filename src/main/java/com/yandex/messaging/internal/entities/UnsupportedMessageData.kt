package com.yandex.messaging.internal.entities

/**
 * The payload of a message of a kind this client does not know.
 */
class UnsupportedMessageData : MessageData()
