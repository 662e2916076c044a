/*
 * Chat action that passes its value, chat id and flag to the authorized user's
 * saveFromCacheToDownloads2 and completes without waiting for that call's outcome.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;

public class ChatFlagSetAction extends ChatAction {
    private final String chatId;
    private final String value;
    private final boolean flag;

    protected ChatFlagSetAction(ChatRequest chatRequest, String chatId, String value,
                                boolean flag) {
        super(chatRequest);
        this.chatId = chatId;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        // The chat id comes from the constructor rather than from chatInfo, which this method does
        // not read.
        chatComponent.authorizedUser().saveFromCacheToDownloads2(value, chatId, flag);
        complete();
    }
}
