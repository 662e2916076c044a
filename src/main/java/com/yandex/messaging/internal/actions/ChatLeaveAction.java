/*
 * Chat action that removes an admin by chat id, through sync state when the linked groups
 * experiment flag is on and through the chat admins controller otherwise. perform keeps the
 * returned handle and never calls complete, so cancel is what releases that request here.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.MessagingFlags;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

import experiments.ExperimentConfig;

public class ChatLeaveAction extends ChatAction {
    private Cancellable cancellable;
    private final String chatId;
    private final ExperimentConfig experimentConfig;

    ChatLeaveAction(ExperimentConfig experimentConfig, ChatRequest chatRequest, String chatId) {
        super(chatRequest);
        this.experimentConfig = experimentConfig;
        this.chatId = chatId;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        // The flag is read when the action runs, so a flag change between enqueue and perform
        // selects the other path.
        if (experimentConfig.isEnabled(MessagingFlags.MESSENGER_LINKED_GROUPS)) {
            cancellable = chatComponent.syncState().removeAdmin(chatId);
        } else {
             cancellable = chatComponent.chatAdminsController().removeAdmin(chatId);
        }
    }
}
