package com.yandex.messaging.core.net.entities

/**
 * The "chat_mutings" bucket for one chat: whether the chat and its mentions are muted.
 */
class ChatMutingsBucket : Bucket() {
    @JvmField var version: Long = 0
    @JvmField var chatId: String? = null
    @JvmField var mute: Boolean = false
    @JvmField var muteMentions: Boolean = false

    companion object {
        @JvmStatic
        fun create(version: Long, chatId: String, mute: Boolean, muteMentions: Boolean): ChatMutingsBucket =
            ChatMutingsBucket().also {
                it.version = version
                it.chatId = chatId
                it.mute = mute
                it.muteMentions = muteMentions
            }
    }
}
