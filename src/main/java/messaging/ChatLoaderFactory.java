/*
 * Dagger factory that builds a new ObserveChatCountsUseCase on every get. It needs the same five
 * kinds of dependency as ChatStorageFactory but takes them in a different order: organization,
 * cache storage, change notifier, dispatchers, experiment config.
 */
package messaging;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

import organization.GetCurrentOrganizationUseCase;

/**
 * Dagger factory; each get builds a new ObserveChatCountsUseCase.
 */
public final class ChatLoaderFactory implements Factory {
    private final Provider organizationProvider;
    private final Provider cacheStorageProvider;
    private final Provider changeNotifierProvider;
    private final Provider dispatchersProvider;
    private final Provider experimentConfigProvider;

    private ChatLoaderFactory(Provider organizationProvider, Provider cacheStorageProvider, Provider changeNotifierProvider, Provider dispatchersProvider, Provider experimentConfigProvider) {
        this.organizationProvider = organizationProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.changeNotifierProvider = changeNotifierProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    /**
     * Arguments map to the constructor by position, so provider2 is cache storage and provider4
     * the dispatchers; swapping them compiles but throws ClassCastException when get casts.
     */
    public static ChatLoaderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ChatLoaderFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static entry point for building the use case from resolved values, bypassing the providers.
     */
    public static ObserveChatCountsUseCase newInstance(GetCurrentOrganizationUseCase organizationUseCase, MessengerCacheStorage cacheStorage, StorageChangeNotifier changeNotifier, CoroutineDispatchers dispatchers, ExperimentConfig experimentConfig) {
        return new ObserveChatCountsUseCase(organizationUseCase, cacheStorage, changeNotifier, dispatchers, experimentConfig);
    }

    @Override
    public ObserveChatCountsUseCase get() {
        // Resolves the providers left to right in newInstance's parameter order; repeated calls
        // return distinct use cases.
        return newInstance((GetCurrentOrganizationUseCase) this.organizationProvider.get(), (MessengerCacheStorage) this.cacheStorageProvider.get(), (StorageChangeNotifier) this.changeNotifierProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get(), (ExperimentConfig) this.experimentConfigProvider.get());
    }
}
