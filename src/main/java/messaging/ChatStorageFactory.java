/*
 * Dagger factory that builds a new CacheCountUseCase on every get; ChatFactory's
 * ThreadCountUseCase takes that use case as its third dependency. Its provider order is
 * organization, dispatchers, cache storage, change notifier, experiment config, which differs from
 * ChatLoaderFactory's order.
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
 * Dagger factory; each get builds a new CacheCountUseCase.
 */
public final class ChatStorageFactory implements Factory {
    private final Provider organizationProvider;
    private final Provider dispatchersProvider;
    private final Provider cacheStorageProvider;
    private final Provider changeNotifierProvider;
    private final Provider experimentConfigProvider;

    private ChatStorageFactory(Provider organizationProvider, Provider dispatchersProvider, Provider cacheStorageProvider, Provider changeNotifierProvider, Provider experimentConfigProvider) {
        this.organizationProvider = organizationProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.cacheStorageProvider = cacheStorageProvider;
        this.changeNotifierProvider = changeNotifierProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    /**
     * Order matters: provider2 must supply CoroutineDispatchers and provider3 the
     * MessengerCacheStorage, or the casts in get fail at run time with ClassCastException.
     */
    public static ChatStorageFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ChatStorageFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Constructs the use case from resolved values without going through any provider.
     */
    public static CacheCountUseCase newInstance(GetCurrentOrganizationUseCase organizationUseCase, CoroutineDispatchers dispatchers, MessengerCacheStorage cacheStorage, StorageChangeNotifier changeNotifier, ExperimentConfig experimentConfig) {
        return new CacheCountUseCase(organizationUseCase, dispatchers, cacheStorage, changeNotifier, experimentConfig);
    }

    @Override
    public CacheCountUseCase get() {
        // Every provider is asked again on each call, so whether dependencies are shared between
        // use cases depends on the providers' own scoping.
        return newInstance((GetCurrentOrganizationUseCase) this.organizationProvider.get(), (CoroutineDispatchers) this.dispatchersProvider.get(), (MessengerCacheStorage) this.cacheStorageProvider.get(), (StorageChangeNotifier) this.changeNotifierProvider.get(), (ExperimentConfig) this.experimentConfigProvider.get());
    }
}
