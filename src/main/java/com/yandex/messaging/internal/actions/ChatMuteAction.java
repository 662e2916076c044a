/*
 * Chat action that sets the muted state in the chat's calls component and completes immediately.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatMuteAction extends ChatAction {
    private final boolean mute;

    ChatMuteAction(ChatRequest chatRequest, boolean mute) {
        super(chatRequest);
        this.mute = mute;
    }

    @Override
    public boolean isSameAction(Action2 other) {
        if (other instanceof ChatMuteAction) {
            return ((ChatMuteAction) other).getChatRequest().equals(chatRequest);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        chatComponent.callsComponent().setMuted(mute);
        complete();
    }
}
