package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ChatInfoSource from the chat's persistent record, the database, cache storage and
 * experiment config.
 */
public final class ChatStorageFactory implements Factory<ChatInfoSource> {
    private final Provider<PersistentChat> storageProvider;

    private final Provider<AppDatabase> dbProvider;

    private final Provider<MessengerCacheStorage> cacheProvider;

    private final Provider<ExperimentConfig> experimentConfigProvider;

    private ChatStorageFactory(Provider<PersistentChat> storageProvider, Provider<AppDatabase> dbProvider, Provider<MessengerCacheStorage> cacheProvider, Provider<ExperimentConfig> experimentConfigProvider) {
        this.storageProvider = storageProvider;
        this.dbProvider = dbProvider;
        this.cacheProvider = cacheProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    @Override
    public ChatInfoSource get() {
        return newInstance(storageProvider.get(), dbProvider.get(), cacheProvider.get(), experimentConfigProvider.get());
    }

    public static ChatStorageFactory create(Provider<PersistentChat> storageProvider, Provider<AppDatabase> dbProvider, Provider<MessengerCacheStorage> cacheProvider, Provider<ExperimentConfig> experimentConfigProvider) {
        return new ChatStorageFactory(storageProvider, dbProvider, cacheProvider, experimentConfigProvider);
    }

    /**
     * PersistentChat is the per-chat value; with the same storage and database, different chats
     * yield different sources.
     */
    public static ChatInfoSource newInstance(PersistentChat persistentChat, AppDatabase appDatabase, MessengerCacheStorage messengerCacheStorage, ExperimentConfig experimentConfig) {
        return new ChatInfoSource(persistentChat, appDatabase, messengerCacheStorage, experimentConfig);
    }
}
