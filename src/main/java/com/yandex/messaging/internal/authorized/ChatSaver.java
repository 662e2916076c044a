/*
 * Fetches one chat's info over the network and writes it into the cache storage. After a
 * successful fetch it refreshes the message editor of that chat's component, if the request
 * manager currently holds one. If the server answers with no data, it clears the chat's flag in
 * storage instead. Both the public entry point and the store step assert that they run on the
 * injected "messenger_logic" looper. The network callback must therefore be delivered on that same
 * looper, or storeChat's assertion fails.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import assertions.Assertions;

import com.yandex.messaging.core.net.entities.ChatData;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.ChatStorage;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatSaver {
    private final Looper looper;

    private final MessengerCacheStorage chatsStorage;

    private final ChatRequestManager chatsStore;

    private final MessagingApi network;

    @Inject
    ChatSaver(MessengerCacheStorage messengerCacheStorage, @Named("messenger_logic") Looper looper, MessagingApi messagingApi, ChatRequestManager chatRequestManager) {
        this.looper = looper;
        this.network = messagingApi;
        this.chatsStorage = messengerCacheStorage;
        this.chatsStore = chatRequestManager;
    }

    /**
     * Runs insertChat and then syncAll inside one storage transaction. The try-with-resources
     * closes the transaction after syncAll, or earlier if either call throws.
     */
    private void storeChat(ChatData chatData) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        try (ChatStorage chatStorageBeginTransaction = this.chatsStorage.beginTransaction()) {
            chatStorageBeginTransaction.insertChat(chatData);
            chatStorageBeginTransaction.syncAll();
        }
    }

    /**
     * str is the chat id. The request is asynchronous, so this returns before any storage change
     * happens.
     */
    public void loadChat(String str) {
        Assertions.assertEquals(this.looper, Looper.myLooper());
        this.network.getChatInfoForChat(new MessagingApi.ChatInfoCallback() {
            @Override
            public void onChat(ChatData chatData) {
                if (chatData != null) {
                    ChatSaver.this.storeChat(chatData);
                    // The component is looked up by the id that came back in chatData. A null
                    // result means no component is held for that chat, so the stored data is left
                    // for later readers.
                    ChatComponent2 chatComponentById = ChatSaver.this.chatsStore.getChatComponentById(chatData.getChatId());
                    if (chatComponentById != null) {
                        chatComponentById.messageEditor().refresh();
                        return;
                    }
                    return;
                }
                // No chat data: clear the chat's flag in storage
                try (ChatStorage chatStorageBeginTransaction = ChatSaver.this.chatsStorage.beginTransaction()) {
                    // This uses the requested id str, because there is no chatData to take an id
                    // from.
                    chatStorageBeginTransaction.updateChatFlag(str, false);
                    chatStorageBeginTransaction.syncAll();
                }
            }

            @Override
            public void onError(int i10) {
            }
        }, str);
    }
}
