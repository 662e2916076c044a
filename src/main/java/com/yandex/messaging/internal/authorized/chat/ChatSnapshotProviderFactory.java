/*
 * Builds ChatSnapshotProvider instances for the dependency graph. create() stores providers of
 * ChatInfoSource and MessengerCacheStorage, and get() resolves both and constructs a new
 * ChatSnapshotProvider through newInstance() on every call.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSnapshotProviderFactory implements Factory<ChatSnapshotProvider> {
    private final Provider<ChatInfoSource> chatInfoSourceProvider;

    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

    /**
     * Private; the factory is obtained only through create(), with both providers left unresolved
     * until get().
     */
    private ChatSnapshotProviderFactory(
            Provider<ChatInfoSource> chatInfoSourceProvider,
            Provider<MessengerCacheStorage> messengerCacheStorageProvider) {

        this.chatInfoSourceProvider = chatInfoSourceProvider;
        this.messengerCacheStorageProvider = messengerCacheStorageProvider;
    }

    @Override
    public ChatSnapshotProvider get() {
        // ChatInfoSource is resolved before MessengerCacheStorage.
        return newInstance(chatInfoSourceProvider.get(), messengerCacheStorageProvider.get());
    }

    public static ChatSnapshotProviderFactory create(
            Provider<ChatInfoSource> chatInfoSourceProvider,
            Provider<MessengerCacheStorage> messengerCacheStorageProvider) {
        return new ChatSnapshotProviderFactory(
                chatInfoSourceProvider, messengerCacheStorageProvider);
    }

    /**
     * Can reach the package-private ChatSnapshotProvider constructor because it sits in the same
     * package.
     */
    public static ChatSnapshotProvider newInstance(
            ChatInfoSource chatInfoSource, MessengerCacheStorage messengerCacheStorage) {
        return new ChatSnapshotProvider(chatInfoSource, messengerCacheStorage);
    }
}
