/*
 * Chat action that subscribes through the chat members controller and completes only when that
 * subscription calls back; cancel drops the subscription before the base cancel runs.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatSubscribeAction extends ChatAction {
    private Cancellable cancellable;

    ChatSubscribeAction(ChatRequest chatRequest) {
        super(chatRequest);
    }

    @Override
    public void cancel() {
        if (cancellable != null) {
            cancellable.cancel();
            cancellable = null;
        }
        super.cancel();
    }

    @Override
    public boolean isSameAction(Action2 other) {
        // Subscribe actions for an equal chat request match, so a repeated subscribe for one chat
        // is recognised as the same work.
        if (other instanceof ChatSubscribeAction) {
            return ((ChatSubscribeAction) other).getChatRequest().equals(chatRequest);
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        cancellable = chatComponent.chatMembersController().subscribe(this::complete);
    }
}
