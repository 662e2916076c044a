/*
 * Chat action that updates the chat's last message in the cache storage inside a transaction.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.TimeValue;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.storage.ChatStorage;

class StorageWriteAction extends ChatAction {

    private final TimeValue payload;
    private final boolean flag;

    StorageWriteAction(ChatRequest request, TimeValue payload, boolean flag) {
        super(request);
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void execute(ChatInfo chatInfo, ChatComponent2 component) {
        // try-with-resources closes the transaction even when updateLastMessage or syncAll throws,
        // and syncAll runs while the transaction is still open.
        try (ChatStorage storage = component.messengerCacheStorage().beginTransaction()) {
            storage.updateLastMessage(chatInfo.chatId, payload.value, flag);
            storage.syncAll();
        }
    }
}
