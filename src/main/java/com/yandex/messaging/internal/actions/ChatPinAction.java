/*
 * Chat action that makes the given id an admin and then completes without waiting for the result.
 * It goes through sync state when the linked groups experiment flag is on, and otherwise through
 * chat admin roles with the chat's id.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.MessagingFlags;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

import experiments.ExperimentConfig;

public class ChatPinAction extends ChatAction {
    private final String messageId;
    private final ExperimentConfig experimentConfig;

    protected ChatPinAction(ExperimentConfig experimentConfig, ChatRequest chatRequest, String messageId) {
        super(chatRequest);
        this.experimentConfig = experimentConfig;
        this.messageId = messageId;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        if (experimentConfig.isEnabled(MessagingFlags.MESSENGER_LINKED_GROUPS)) {
            chatComponent.syncState().makeAdmin(messageId);
        } else {
            // Only this path reads chatInfo; the sync state path needs just the id.
            chatComponent.chatAdminRoles().makeAdmin(chatInfo.chatId, messageId);
        }
        complete();
    }
}
