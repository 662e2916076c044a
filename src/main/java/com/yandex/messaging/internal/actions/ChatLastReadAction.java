/*
 * Chat action that reads the last message timestamp for the chat's internal id from cache storage
 * and passes it to the chat's location sharing update, then completes.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

public class ChatLastReadAction extends ChatAction {
    private final MessengerCacheStorage storage;

    ChatLastReadAction(ChatRequest chatRequest, MessengerCacheStorage storage) {
        super(chatRequest);
        this.storage = storage;
    }

    @Override
    public void perform(ChatInfo chatInfo, ChatComponent2 chatComponent) {
        // The timestamp is read when the action runs, not when it is constructed, so it reflects
        // the storage contents at that moment.
        long id = storage.getLastMessageTimestamp(chatInfo.chatInternalId);
        chatComponent.locationSharing().update(id);
        complete();
    }
}
