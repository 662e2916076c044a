package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import experiments.ExperimentConfig

/**
 * Makes the user an admin of the chat and finishes at once. Written from its caller,
 * ChatActions.enqueueUserRemove (ChatRequestActions.removeMember: the "make admin" menu item and the admins list's add).
 */
internal class UserRemoveAction(
    experimentConfig: ExperimentConfig,
    chatRequest: ChatRequest,
    private val userGuid: String,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.chatAdminsController().addAdmin(userGuid)
        finish()
    }
}
