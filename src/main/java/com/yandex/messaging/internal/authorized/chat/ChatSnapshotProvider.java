/*
 * Reads the current member list of one chat from the cache storage, keyed by the chat's internal
 * id.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import java.util.List;

import javax.inject.Inject;

public class ChatSnapshotProvider {
    private final ChatInfoSource chatInfoSource;
    private final MessengerCacheStorage messengerCacheStorage;

    @Inject
    ChatSnapshotProvider(ChatInfoSource chatInfoSource, MessengerCacheStorage messengerCacheStorage) {
        this.chatInfoSource = chatInfoSource;
        this.messengerCacheStorage = messengerCacheStorage;
    }

    /**
     * Queries storage on every call and keeps nothing, so the list reflects storage at the moment
     * of the call.
     */
    public List getItems() {
        return messengerCacheStorage.getChatMembers(chatInfoSource.getChatInternalId());
    }
}
