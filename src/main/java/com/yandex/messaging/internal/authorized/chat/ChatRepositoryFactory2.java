/*
 * Builds GapDetector instances for the dependency graph from the cache storage, the app database,
 * the chat's PersistentChat, a MessagesRangeReader and a MaxVisibleLinesProvider. create() stores
 * a Provider for each input. get() resolves all five on every call and passes them through
 * newInstance() to the GapDetector constructor, so each get() yields a new GapDetector.
 * RequestRetryPolicyFactory in this package is a Factory<MaxVisibleLinesProvider>, so it can fill
 * the last slot.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.MessagesRangeReader;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRepositoryFactory2 implements Factory<GapDetector> {
    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<MessagesRangeReader> messagesRangeReaderProvider;

    /**
     * Its value reaches GapDetector as the maxVisibleMessagesProvider constructor argument.
     */
    private final Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider;

    /**
     * Private constructor; instances come only from create(), which passes the providers in this
     * same order.
     */
    private ChatRepositoryFactory2(
            Provider<MessengerCacheStorage> messengerCacheStorageProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<MessagesRangeReader> messagesRangeReaderProvider,
            Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider) {

        this.messengerCacheStorageProvider = messengerCacheStorageProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.messagesRangeReaderProvider = messagesRangeReaderProvider;
        this.maxVisibleLinesProvider = maxVisibleLinesProvider;
    }

    @Override
    public GapDetector get() {
        // Arguments are resolved left to right, from the cache storage to the
        // MaxVisibleLinesProvider.
        return newInstance(
                messengerCacheStorageProvider.get(),
                appDatabaseProvider.get(),
                persistentChatProvider.get(),
                messagesRangeReaderProvider.get(),
                maxVisibleLinesProvider.get());
    }

    /**
     * Wraps the five providers without resolving any of them, so creating the factory calls get()
     * on none of them.
     */
    public static ChatRepositoryFactory2 create(
            Provider<MessengerCacheStorage> messengerCacheStorageProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<MessagesRangeReader> messagesRangeReaderProvider,
            Provider<MaxVisibleLinesProvider> maxVisibleLinesProvider) {
        return new ChatRepositoryFactory2(
                messengerCacheStorageProvider,
                appDatabaseProvider,
                persistentChatProvider,
                messagesRangeReaderProvider,
                maxVisibleLinesProvider);
    }

    /**
     * Builds a GapDetector from already-resolved values without touching any provider; get()
     * delegates here.
     */
    public static GapDetector newInstance(
            MessengerCacheStorage messengerCacheStorage,
            AppDatabase appDatabase,
            PersistentChat persistentChat,
            MessagesRangeReader messagesRangeReader,
            MaxVisibleLinesProvider maxVisibleMessagesProvider) {
        return new GapDetector(
                messengerCacheStorage,
                appDatabase,
                persistentChat,
                messagesRangeReader,
                maxVisibleMessagesProvider);
    }
}
