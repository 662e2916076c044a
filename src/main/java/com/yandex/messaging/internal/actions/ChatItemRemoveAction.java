/*
 * Chat action that cancels the download keyed by its chat id on the authorized user and completes
 * at once.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatItemRemoveAction extends ChatAction {
    private final String chatId;

    public ChatItemRemoveAction(ChatRequest chatRequest, String chatId) {
        super(chatRequest);
        this.chatId = chatId;
    }

    @Override
    public boolean isSameAction(Action2 other) {
        // An add action matches when its chat request is equal and its key equals this key. For
        // example, request R with key "a" matches an add for R and "a", but not one for R and "b".
        if (other instanceof ChatItemAddAction) {
            ChatItemAddAction action = (ChatItemAddAction) other;
            if (action.getChatRequest().equals(chatRequest)) {
                return chatId.equals(action.getKey());
            }
        }
        return false;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        chatComponent.authorizedUser().cancelDownload2(chatId);
        complete();
    }

    public String getKey() {
        return chatId;
    }
}
