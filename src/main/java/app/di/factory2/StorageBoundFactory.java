/*
 * Builds a StorageHolder for dependency injection from a MessengerCacheStorage and
 * CoroutineDispatchers. create only keeps the two providers, and get asks each of them for a value
 * on every call. newInstance just calls the constructor and can also be used without providers.
 */
package app.di.factory2;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageBoundFactory implements Factory<StorageHolder> {
    private final Provider<MessengerCacheStorage> storageProvider;
    private final Provider<CoroutineDispatchers> repositoryProvider;
    private StorageBoundFactory(Provider<MessengerCacheStorage> provider, Provider<CoroutineDispatchers> provider1) {
        this.storageProvider = provider;
        this.repositoryProvider = provider1;
    }
    public static StorageBoundFactory create(Provider<MessengerCacheStorage> provider, Provider<CoroutineDispatchers> provider1) {
        return new StorageBoundFactory(provider, provider1);
    }
    public static StorageHolder newInstance(MessengerCacheStorage messengerCacheStorage, CoroutineDispatchers coroutineDispatchers) {
        return new StorageHolder(messengerCacheStorage, coroutineDispatchers);
    }
    @Override
    public StorageHolder get() {
        // Storage comes first and dispatchers second, as the StorageHolder constructor expects.
        return newInstance(storageProvider.get(), repositoryProvider.get());
    }
}
