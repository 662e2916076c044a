package com.yandex.messaging.core.net.entities.chatcreate

import com.yandex.messaging.core.net.entities.ChatData

/**
 * The answer to the group chat calls (create, change members or admins): the chat and the
 * users who could not be added.
 */
class GroupChatData(
    @JvmField val chat: ChatData,
    @JvmField val errors: Array<AddRemoveUserError?>? = null,
)
