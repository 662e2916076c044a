package com.yandex.messaging.internal.entities

/**
 * The payload of a message with no body of its own, such as a message that only forwards others.
 */
class EmptyMessageData : MessageData()
