/*
 * Supplies HiddenPrivateChatsBucketManager instances to Dagger from six raw providers. create
 * takes them in this order: looper, API, cache storage, database, proto-json mapper, lifecycle
 * dispatcher. The fields are declared in a different order, so the constructor assignments are the
 * only mapping between positions and dependencies. Each get() reads every provider at call time
 * and builds a new manager through newInstance. The manager this produces is the fourth dependency
 * that SessionFactory2 feeds to HiddenChatsMigrator.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Looper;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.protojson.ProtoJsonMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionFactory implements Factory {
    private final Provider appDatabaseProvider;

    private final Provider looperProvider;

    private final Provider messagingApiProvider;

    private final Provider messengerCacheStorageProvider;

    private final Provider protoJsonMapperProvider;

    private final Provider lifecycleDispatcherProvider;

    /**
     * Because the fields are raw Provider, a provider passed in the wrong position compiles but
     * fails with ClassCastException in get().
     */
    private ConnectionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.looperProvider = provider;
        this.messagingApiProvider = provider2;
        this.messengerCacheStorageProvider = provider3;
        this.appDatabaseProvider = provider4;
        this.protoJsonMapperProvider = provider5;
        this.lifecycleDispatcherProvider = provider6;
    }

    public static ConnectionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ConnectionFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static HiddenPrivateChatsBucketManager newInstance(Looper looper, MessagingApi messagingApi, MessengerCacheStorage messengerCacheStorage, AppDatabase appDatabase, ProtoJsonMapper protoJsonMapper, LifecycleDispatcher lifecycleDispatcher) {
        return new HiddenPrivateChatsBucketManager(looper, messagingApi, messengerCacheStorage, appDatabase, protoJsonMapper, lifecycleDispatcher);
    }

    @Override
    public HiddenPrivateChatsBucketManager get() {
        // Nothing is cached in this class. Whether managers share a looper, database or mapper
        // depends on how the providers themselves are scoped.
        return newInstance((Looper) this.looperProvider.get(), (MessagingApi) this.messagingApiProvider.get(), (MessengerCacheStorage) this.messengerCacheStorageProvider.get(), (AppDatabase) this.appDatabaseProvider.get(), (ProtoJsonMapper) this.protoJsonMapperProvider.get(), (LifecycleDispatcher) this.lifecycleDispatcherProvider.get());
    }
}
