/*
 * Dagger factory that builds a Handler from CoroutineDispatchers and a StorageCoordinator, the
 * type StorageCoordinatorFactory in this package produces; each get reads both providers and
 * constructs a new Handler.
 */
package chat.pins;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HandlerFactory implements Factory<Handler> {
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<StorageCoordinator> storageCoordinatorProvider;

    private HandlerFactory(Provider<CoroutineDispatchers> provider, Provider<StorageCoordinator> provider2) {
        this.coroutineDispatchersProvider = provider;
        this.storageCoordinatorProvider = provider2;
    }

    public static HandlerFactory create(Provider<CoroutineDispatchers> provider, Provider<StorageCoordinator> provider2) {
        return new HandlerFactory(provider, provider2);
    }

    public static Handler newInstance(CoroutineDispatchers coroutineDispatchers, StorageCoordinator storageCoordinator) {
        return new Handler(coroutineDispatchers, storageCoordinator);
    }

    /**
     * Dispatchers are read before the coordinator, matching the constructor's parameter order.
     */
    public Handler get() {
        return newInstance(this.coroutineDispatchersProvider.get(), this.storageCoordinatorProvider.get());
    }
}
