/*
 * Dagger factory for StorageCoordinator, which draws on the MessengerCacheStorage, a
 * StorageChangeNotifier, CoroutineDispatchers, an ObserveFolderChatsUseCase, a
 * GetCurrentOrganizationUseCase and an ExperimentConfig. create stores six providers; get reads
 * one value from each, in that order, and newInstance passes them to the coordinator's
 * constructor. Its product is the type HandlerFactory in this package takes as input.
 */
package chat.pins;

import app.factories.CoroutineDispatchers;

import app.folders4.ObserveFolderChatsUseCase;

import organization.GetCurrentOrganizationUseCase;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class StorageCoordinatorFactory implements Factory<StorageCoordinator> {
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final Provider<MessengerCacheStorage> messengerCacheStorageProvider;
    private final Provider<StorageChangeNotifier> storageChangeNotifierProvider;
    private final Provider<ObserveFolderChatsUseCase> observeFolderChatsUseCaseProvider;
    private final Provider<GetCurrentOrganizationUseCase> currentOrganizationUseCaseProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;

    /**
     * Parameters follow the StorageCoordinator constructor's order, storage first and config last;
     * each is assigned to the field of matching type, and the six distinct types keep a mismatch
     * from compiling.
     */
    private StorageCoordinatorFactory(Provider<MessengerCacheStorage> provider, Provider<StorageChangeNotifier> provider2, Provider<CoroutineDispatchers> provider3, Provider<ObserveFolderChatsUseCase> provider4, Provider<GetCurrentOrganizationUseCase> provider5, Provider<ExperimentConfig> provider6) {
        this.messengerCacheStorageProvider = provider;
        this.storageChangeNotifierProvider = provider2;
        this.coroutineDispatchersProvider = provider3;
        this.observeFolderChatsUseCaseProvider = provider4;
        this.currentOrganizationUseCaseProvider = provider5;
        this.experimentConfigProvider = provider6;
    }

    public static StorageCoordinatorFactory create(Provider<MessengerCacheStorage> provider, Provider<StorageChangeNotifier> provider2, Provider<CoroutineDispatchers> provider3, Provider<ObserveFolderChatsUseCase> provider4, Provider<GetCurrentOrganizationUseCase> provider5, Provider<ExperimentConfig> provider6) {
        return new StorageCoordinatorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Callers that already hold the six dependencies can call this directly and skip the
     * providers; the argument order is the coordinator constructor's order.
     */
    public static StorageCoordinator newInstance(MessengerCacheStorage messengerCacheStorage, StorageChangeNotifier storageChangeNotifier, CoroutineDispatchers coroutineDispatchers, ObserveFolderChatsUseCase observeFolderChatsUseCase, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase, ExperimentConfig experimentConfig) {
        return new StorageCoordinator(messengerCacheStorage, storageChangeNotifier, coroutineDispatchers, observeFolderChatsUseCase, getCurrentOrganizationUseCase, experimentConfig);
    }

    /**
     * Keeps no instance, so each call builds a new coordinator and asks all six providers again.
     */
    public StorageCoordinator get() {
        return newInstance(this.messengerCacheStorageProvider.get(), this.storageChangeNotifierProvider.get(), this.coroutineDispatchersProvider.get(), this.observeFolderChatsUseCaseProvider.get(), this.currentOrganizationUseCaseProvider.get(), this.experimentConfigProvider.get());
    }
}
