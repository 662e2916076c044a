/*
 * Produces PreferencesSync objects, each wired to the app database, a storage change notifier, the
 * messenger cache storage, coroutine dispatchers and the messaging API. Providers are stored at
 * creation and read only when get runs. get forwards one value from each provider to newInstance
 * and returns a fresh PreferencesSync. ControllerFactory in the same package takes a
 * Provider<PreferencesSync>, which this factory can fill.
 */
package app.preferences;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageSyncFactory implements Factory<PreferencesSync> {
    private final Provider<AppDatabase> databaseProvider;
    /**
     * chatStorageProvider supplies the StorageChangeNotifier and userStorageProvider the
     * MessengerCacheStorage. messageStoreProvider yields CoroutineDispatchers and
     * apiClientProvider the MessagingApi.
     */
    private final Provider<StorageChangeNotifier> chatStorageProvider;
    private final Provider<MessengerCacheStorage> userStorageProvider;
    private final Provider<CoroutineDispatchers> messageStoreProvider;
    private final Provider<MessagingApi> apiClientProvider;

    private StorageSyncFactory(Provider<AppDatabase> databaseProvider, Provider<StorageChangeNotifier> chatStorageProvider, Provider<MessengerCacheStorage> userStorageProvider, Provider<CoroutineDispatchers> messageStoreProvider, Provider<MessagingApi> apiClientProvider) {
        this.databaseProvider = databaseProvider;
        this.chatStorageProvider = chatStorageProvider;
        this.userStorageProvider = userStorageProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static StorageSyncFactory create(Provider<AppDatabase> databaseProvider, Provider<StorageChangeNotifier> chatStorageProvider, Provider<MessengerCacheStorage> userStorageProvider, Provider<CoroutineDispatchers> messageStoreProvider, Provider<MessagingApi> apiClientProvider) {
        return new StorageSyncFactory(databaseProvider, chatStorageProvider, userStorageProvider, messageStoreProvider, apiClientProvider);
    }

    public static PreferencesSync newInstance(AppDatabase appDatabase, StorageChangeNotifier storageChangeNotifier, MessengerCacheStorage messengerCacheStorage, CoroutineDispatchers coroutineDispatchers, MessagingApi messagingApi) {
        return new PreferencesSync(appDatabase, storageChangeNotifier, messengerCacheStorage, coroutineDispatchers, messagingApi);
    }

    @Override
    public PreferencesSync get() {
        // Java evaluates these arguments left to right, so the database is fetched first and the
        // API client last. A provider that throws stops construction before the later providers
        // are asked.
        return newInstance(databaseProvider.get(), chatStorageProvider.get(), userStorageProvider.get(), messageStoreProvider.get(), apiClientProvider.get());
    }
}
