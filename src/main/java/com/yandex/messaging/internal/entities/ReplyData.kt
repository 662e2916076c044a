package com.yandex.messaging.internal.entities

/**
 * What a message carries about the message it replies to.
 */
class ReplyData {
    /** The server timestamp of the message replied to. */
    @JvmField var timestamp: Long = 0L
}
