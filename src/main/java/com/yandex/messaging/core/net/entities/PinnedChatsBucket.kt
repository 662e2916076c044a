package com.yandex.messaging.core.net.entities

/**
 * The "pinned_chats" bucket: the ids of the chats the user pinned, in order.
 */
class PinnedChatsBucket : Bucket() {
    @JvmField var version: Long = 0
    @JvmField var value: Value = Value()

    class Value {
        @JvmField var pinnedChats: Array<String> = emptyArray()
    }
}
