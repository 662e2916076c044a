/*
 * Chat action that enables the chat's calls component when asked to, always updates it, and then
 * completes.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatReadAction extends ChatAction {
    private final boolean enabled;

    ChatReadAction(ChatRequest chatRequest, boolean enabled) {
        super(chatRequest);
        this.enabled = enabled;
    }

    @Override
    public boolean isSameAction(Action2 other) {
        // The same chat request means the same action, even if one action enables and the other
        // does not.
        if (other instanceof ChatReadAction) {
            return ((ChatReadAction) other).getChatRequest().equals(chatRequest);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        // When enabling is requested it runs before the update; with enabled false, only the
        // update runs.
        if (enabled) {
            chatComponent.callsComponent().enable();
        }
        chatComponent.callsComponent().update();
        complete();
    }
}
