package com.yandex.messaging.internal.entities

/**
 * The payload left in place of a message that was deleted.
 */
class RemovedMessageData : MessageData() {
    /** How many removed messages in a row this placeholder stands for; a single removed message is a group of one. */
    @JvmField var removedGroupSize: Int = 1
}
