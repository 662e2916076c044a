/*
 * Supplies ChatSourceFailAction instances to Dagger. The coroutine dispatchers, cache storage and
 * database are resolved eagerly on each get(). The third dependency is handed over as a Lazy, so
 * it is not built until the action first asks for it.
 */
package com.yandex.messaging.internal.authorized;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import app.factories.CoroutineDispatchers;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DialogsStoreFactory implements Factory {
    private final Provider appDatabaseProvider;

    private final Provider cacheStorageProvider;

    private final Provider dispatchersProvider;

    private final Provider lazyDependencyProvider;

    /**
     * Positions map to dispatchers, cache storage, the lazily resolved dependency, and the
     * database, in that order.
     */
    private DialogsStoreFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.dispatchersProvider = provider;
        this.cacheStorageProvider = provider2;
        this.lazyDependencyProvider = provider3;
        this.appDatabaseProvider = provider4;
    }

    public static DialogsStoreFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DialogsStoreFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The Lazy argument is passed through untouched. Its type is raw, so nothing here checks what
     * it will yield.
     */
    public static ChatSourceFailAction newInstance(CoroutineDispatchers coroutineDispatchers, MessengerCacheStorage messengerCacheStorage, Lazy lazy, AppDatabase appDatabase) {
        return new ChatSourceFailAction(coroutineDispatchers, messengerCacheStorage, lazy, appDatabase);
    }

    @Override
    public ChatSourceFailAction get() {
        // DoubleCheck.lazy builds the lazy dependency at most once per wrapper. Because each get()
        // creates a new wrapper, two actions do not share a cached value through this factory.
        return newInstance((CoroutineDispatchers) this.dispatchersProvider.get(), (MessengerCacheStorage) this.cacheStorageProvider.get(), DoubleCheck.lazy(this.lazyDependencyProvider), (AppDatabase) this.appDatabaseProvider.get());
    }
}
