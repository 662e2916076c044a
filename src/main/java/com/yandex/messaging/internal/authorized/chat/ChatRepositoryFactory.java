/*
 * Builds MessageTextResolver objects for injection from the chat's PersistentChat, the app
 * database, the cache storage and a Moshi instance. get() resolves all four providers on each call
 * and passes them in constructor order to newInstance.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.squareup.moshi.Moshi;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRepositoryFactory implements Factory<MessageTextResolver> {
    private final Provider<PersistentChat> storageProvider;

    private final Provider<AppDatabase> dbProvider;

    private final Provider<MessengerCacheStorage> cacheProvider;

    private final Provider<Moshi> moshiProvider;

    private ChatRepositoryFactory(Provider<PersistentChat> storageProvider, Provider<AppDatabase> dbProvider, Provider<MessengerCacheStorage> cacheProvider, Provider<Moshi> moshiProvider) {
        this.storageProvider = storageProvider;
        this.dbProvider = dbProvider;
        this.cacheProvider = cacheProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public MessageTextResolver get() {
        // Every call yields a new resolver, and the factory keeps no instance of its own.
        return newInstance(storageProvider.get(), dbProvider.get(), cacheProvider.get(), moshiProvider.get());
    }

    public static ChatRepositoryFactory create(Provider<PersistentChat> storageProvider, Provider<AppDatabase> dbProvider, Provider<MessengerCacheStorage> cacheProvider, Provider<Moshi> moshiProvider) {
        return new ChatRepositoryFactory(storageProvider, dbProvider, cacheProvider, moshiProvider);
    }

    /**
     * A direct constructor call that can be used without providers, with arguments in the same
     * order as get() resolves them.
     */
    public static MessageTextResolver newInstance(PersistentChat persistentChat, AppDatabase appDatabase, MessengerCacheStorage messengerCacheStorage, Moshi moshi) {
        return new MessageTextResolver(persistentChat, appDatabase, messengerCacheStorage, moshi);
    }
}
