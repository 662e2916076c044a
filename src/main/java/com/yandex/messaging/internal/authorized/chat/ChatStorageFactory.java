/*
 * Supplies ChatInfoSource objects for injection. create, get() and the ChatInfoSource constructor
 * all take the dependencies in the order persistent chat, request, cache storage. The cache
 * provider is declared as the second field but assigned last in the constructor.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ChatInfoSource from the chat's persistent record, its request and the cache storage.
 */
public final class ChatStorageFactory implements Factory<ChatInfoSource> {
    private final Provider<PersistentChat> storageProvider;

    private final Provider<MessengerCacheStorage> cacheProvider;

    private final Provider<ChatRequest> requestProvider;

    /**
     * Parameter order is storage, request, cache, which matches create and newInstance rather than
     * the field order.
     */
    private ChatStorageFactory(Provider<PersistentChat> storageProvider, Provider<ChatRequest> requestProvider, Provider<MessengerCacheStorage> cacheProvider) {
        this.storageProvider = storageProvider;
        this.requestProvider = requestProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ChatInfoSource get() {
        // Resolves all three providers on every call, so each call yields a new ChatInfoSource.
        return newInstance(storageProvider.get(), requestProvider.get(), cacheProvider.get());
    }

    public static ChatStorageFactory create(Provider<PersistentChat> storageProvider, Provider<ChatRequest> requestProvider, Provider<MessengerCacheStorage> cacheProvider) {
        return new ChatStorageFactory(storageProvider, requestProvider, cacheProvider);
    }

    /**
     * PersistentChat is the per-chat value; with the same cache storage, different chats yield
     * different sources.
     */
    public static ChatInfoSource newInstance(PersistentChat persistentChat, ChatRequest chatRequest, MessengerCacheStorage messengerCacheStorage) {
        return new ChatInfoSource(persistentChat, chatRequest, messengerCacheStorage);
    }
}
