/*
 * Builds PinnedChatsRepository objects for Dagger from a single MessengerCacheStorage provider,
 * creating a new repository on each get call.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStorageFactory2 implements Factory<PinnedChatsRepository> {
    private final Provider<MessengerCacheStorage> provider;

    private ChatStorageFactory2(Provider<MessengerCacheStorage> provider) {
        this.provider = provider;
    }

    public static ChatStorageFactory2 create(Provider<MessengerCacheStorage> provider) {
        return new ChatStorageFactory2(provider);
    }

    public static PinnedChatsRepository newInstance(MessengerCacheStorage messengerCacheStorage) {
        return new PinnedChatsRepository(messengerCacheStorage);
    }

    @Override
    public PinnedChatsRepository get() {
        // The storage is fetched from the provider on every call, so each repository gets whatever
        // instance that provider returns.
        return newInstance(this.provider.get());
    }
}
