/*
 * Chat action that tells the chat's calls component it has changed and completes immediately.
 * isSameAction treats repeated notifications for the same chat request as the same action.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatNotificationAction extends ChatAction {
    ChatNotificationAction(ChatRequest chatRequest) {
        super(chatRequest);
    }

    @Override
    public boolean isSameAction(Action2 other) {
        if (other instanceof ChatNotificationAction) {
            return ((ChatNotificationAction) other).getChatRequest().equals(chatRequest);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        chatComponent.callsComponent().notifyChanged();
        complete();
    }
}
