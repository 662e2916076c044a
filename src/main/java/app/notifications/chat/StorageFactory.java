/*
 * Builds an ExperimentData for Dagger from five inputs: a MessageNotificationFactory.Creator, a
 * StateFlow, a PersistentChat, an AppDatabase and a MessengerCacheStorage. get() resolves each
 * provider and passes the values through provideStorage to the constructor in that order,
 * producing a new ExperimentData per call. The StateFlow input is the type SyncFactory builds from
 * a TimeProvider.
 */
package app.notifications.chat;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.PersistentChat;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<ExperimentData> {
    private final Provider<MessageNotificationFactory.Creator> factoryProvider;

    private final Provider<StateFlow> stateFlowProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<MessengerCacheStorage> cacheStorageProvider;

    /**
     * Private, so create() is the only way in. The providers are stored as passed, so a missing
     * binding surfaces only when get() runs.
     */
    private StorageFactory(Provider<MessageNotificationFactory.Creator> factoryProvider,
            Provider<StateFlow> stateFlowProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<MessengerCacheStorage> cacheStorageProvider) {
        this.factoryProvider = factoryProvider;
        this.stateFlowProvider = stateFlowProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.cacheStorageProvider = cacheStorageProvider;
    }

    public static StorageFactory create(Provider<MessageNotificationFactory.Creator> factoryProvider,
            Provider<StateFlow> stateFlowProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<MessengerCacheStorage> cacheStorageProvider) {
        return new StorageFactory(factoryProvider, stateFlowProvider, persistentChatProvider, appDatabaseProvider, cacheStorageProvider);
    }

    /**
     * Static, so the object can be built from values in hand; the five arguments must keep the
     * constructor's order.
     */
    public static ExperimentData provideStorage(MessageNotificationFactory.Creator factory,
            StateFlow stateFlow, PersistentChat persistentChat, AppDatabase appDatabase,
            MessengerCacheStorage cacheStorage) {
        return new ExperimentData(factory, stateFlow, persistentChat, appDatabase, cacheStorage);
    }

    @Override
    public ExperimentData get() {
        // Each provider is invoked once per call, left to right.
        return provideStorage(factoryProvider.get(), stateFlowProvider.get(), persistentChatProvider.get(), appDatabaseProvider.get(), cacheStorageProvider.get());
    }
}
