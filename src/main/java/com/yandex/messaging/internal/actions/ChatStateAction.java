/*
 * Chat action that sends a typing indicator when needed, only for chats that are neither channels
 * nor global, and completes in every case.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

class ChatStateAction extends ChatAction {
    ChatStateAction(ChatRequest chatRequest) {
        super(chatRequest);
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        if (!chatInfo.isChannel && !chatInfo.isGlobal) {
            chatComponent.contactSearch().sendTypingIfNeeded();
            complete();
        } else {
            complete();
        }
    }
}
