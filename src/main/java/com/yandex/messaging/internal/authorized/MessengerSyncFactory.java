/*
 * Supplies ChatAdminRoles instances to Dagger. It takes six raw providers in create's order: API,
 * database, cache storage, chat event dispatcher, looper, then analytics reporter. Each get()
 * reads every provider when called and builds a new ChatAdminRoles through newInstance. The API
 * provider is held in a field named apiCallsProvider, and the reporter in analyticsProvider, so
 * field names differ from the types they must yield.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.ChatEventDispatcher;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessengerSyncFactory implements Factory {
    private final Provider analyticsProvider;

    private final Provider apiCallsProvider;

    private final Provider appDatabaseProvider;

    private final Provider chatEventDispatcherProvider;

    private final Provider looperProvider;

    private final Provider messengerCacheStorageProvider;

    /**
     * The assignments are the only mapping from positions to dependencies. Passing providers in
     * another order compiles but fails at the casts in get().
     */
    private MessengerSyncFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.apiCallsProvider = provider;
        this.appDatabaseProvider = provider2;
        this.messengerCacheStorageProvider = provider3;
        this.chatEventDispatcherProvider = provider4;
        this.looperProvider = provider5;
        this.analyticsProvider = provider6;
    }

    public static MessengerSyncFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new MessengerSyncFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order here equals the ChatAdminRoles constructor order, which is also create's
     * order.
     */
    public static ChatAdminRoles newInstance(MessagingApi messagingApi, AppDatabase appDatabase, MessengerCacheStorage messengerCacheStorage, ChatEventDispatcher chatEventDispatcher, Looper looper, AppMetricaReporter appMetricaReporter) {
        return new ChatAdminRoles(messagingApi, appDatabase, messengerCacheStorage, chatEventDispatcher, looper, appMetricaReporter);
    }

    @Override
    public ChatAdminRoles get() {
        // Nothing is cached here, so sharing of the looper or database between instances depends
        // on the providers' scopes.
        return newInstance((MessagingApi) this.apiCallsProvider.get(), (AppDatabase) this.appDatabaseProvider.get(), (MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (ChatEventDispatcher) this.chatEventDispatcherProvider.get(), (Looper) this.looperProvider.get(), (AppMetricaReporter) this.analyticsProvider.get());
    }
}
