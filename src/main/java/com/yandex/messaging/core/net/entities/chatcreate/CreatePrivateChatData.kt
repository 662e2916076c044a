package com.yandex.messaging.core.net.entities.chatcreate

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData

/**
 * The answer to create_private_chat: the chat and the user on the other side.
 */
class CreatePrivateChatData(
    @JvmField val chat: ChatData,
    @JvmField val user: UserData?,
)
