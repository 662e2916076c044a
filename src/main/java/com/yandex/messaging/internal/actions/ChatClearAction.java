/*
 * Chat action that attaches the chat's message sender and completes right away.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatClearAction extends ChatAction {
    ChatClearAction(ChatRequest chatRequest) {
        super(chatRequest);
    }

    @Override
    public boolean isSameAction(Action2 other) {
        // Matches only a FlushAction with an equal chat request, so another ChatClearAction for
        // the same chat is not treated as the same action.
        if (other instanceof FlushAction) {
            return ((FlushAction) other).getChatRequest().equals(chatRequest);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        chatComponent.messageSender().attach();
        complete();
    }
}
