package com.yandex.messaging.internal.actions

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import experiments.ExperimentConfig

/**
 * Takes the user's admin rights in the chat away and finishes at once. Written from its caller,
 * ChatActions.enqueueUserInvite (ChatRequestActions.addMember: the "remove from admins" menu item).
 */
internal class UserInviteAction(
    experimentConfig: ExperimentConfig,
    chatRequest: ChatRequest,
    private val userGuid: String,
) : ChatAction(chatRequest) {
    override fun perform(info: ChatInfo, chatComponent: ChatComponent2) {
        chatComponent.chatAdminsController().removeAdmin(userGuid)
        finish()
    }
}
