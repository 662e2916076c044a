package com.yandex.messaging.core.net.entities

/**
 * The answer to change_chat_avatar: the chat with its new avatar.
 */
class ChangeChatAvatarData(
    @JvmField val data: ChatData,
)
