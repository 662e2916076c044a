package com.yandex.messaging.core.net.entities

/**
 * Sends set_chat_info: the changed fields of a chat at its version; null fields stay.
 */
class SetChatInfoParams(
    @JvmField val chatId: String,
    @JvmField val version: Long,
) {
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var pubChat: Boolean? = null
    @JvmField var channelPublicity: Boolean? = null
    @JvmField var alias: String? = null
}
