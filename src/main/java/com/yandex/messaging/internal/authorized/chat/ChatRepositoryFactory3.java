/*
 * Produces ChatDataSource instances for Dagger from four providers: a ChatComponentManager, the
 * AppDatabase, coroutine dispatchers and a StorageChangeNotifier. create stores the providers, get
 * resolves each of them and hands the values to newInstance, which calls the ChatDataSource
 * constructor. Every get builds a new object and no result is cached.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRepositoryFactory3 implements Factory<ChatDataSource> {
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<ChatComponentManager> chatComponentManagerProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<StorageChangeNotifier> storageChangeNotifierProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    private ChatRepositoryFactory3(Provider<ChatComponentManager> chatComponentManagerProvider, Provider<AppDatabase> appDatabaseProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<StorageChangeNotifier> storageChangeNotifierProvider) {
        this.chatComponentManagerProvider = chatComponentManagerProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.storageChangeNotifierProvider = storageChangeNotifierProvider;
    }

    public static ChatRepositoryFactory3 create(Provider<ChatComponentManager> chatComponentManagerProvider, Provider<AppDatabase> appDatabaseProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<StorageChangeNotifier> storageChangeNotifierProvider) {
        return new ChatRepositoryFactory3(chatComponentManagerProvider, appDatabaseProvider, dispatchersProvider, storageChangeNotifierProvider);
    }

    public static ChatDataSource newInstance(ChatComponentManager chatComponentManager, AppDatabase appDatabase, CoroutineDispatchers coroutineDispatchers, StorageChangeNotifier storageChangeNotifier) {
        return new ChatDataSource(chatComponentManager, appDatabase, coroutineDispatchers, storageChangeNotifier);
    }

    @Override
    public ChatDataSource get() {
        // Providers are read once per call, in the same order as the ChatDataSource constructor
        // parameters.
        return newInstance(this.chatComponentManagerProvider.get(), this.appDatabaseProvider.get(), this.dispatchersProvider.get(), this.storageChangeNotifierProvider.get());
    }
}
