package com.yandex.messaging.internal.entities

/**
 * A message to forward, named by the chat it stands in and its timestamp there (the pair that
 * identifies a server message).
 */
class ForwardMessageRef {
    @JvmField
    var chatId: String = ""

    @JvmField
    var timestamp: Long = 0L
}
