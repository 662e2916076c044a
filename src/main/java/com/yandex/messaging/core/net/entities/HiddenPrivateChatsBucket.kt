package com.yandex.messaging.core.net.entities

/**
 * The "hidden_private_chats" bucket: each hidden private chat's user and when it was hidden.
 */
class HiddenPrivateChatsBucket : Bucket() {
    @JvmField var version: Long = 0
    @JvmField var bucketValue: Map<String, Long> = emptyMap()
}
