/*
 * Constructs a RecentsDelayUseCase from a RecentItemsStoreCache, CoroutineDispatchers and a
 * GetCurrentOrganizationUseCase, each taken from its own provider. create stores the three
 * providers, and get() resolves them and calls newInstance, so every call makes a new use case.
 */
package app.di.core;

import app.factories.CoroutineDispatchers;
import organization.GetCurrentOrganizationUseCase;
import app.search.RecentItemsStoreCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreHelperFactory implements Factory<RecentsDelayUseCase> {
    private final Provider ownerProvider;
    private final Provider loaderProvider;
    private final Provider configProvider;

    /**
     * ownerProvider must yield the cache, loaderProvider the dispatchers and configProvider the
     * organization use case.
     */
    private CoreHelperFactory(Provider provider, Provider provider2, Provider provider3) {
        this.ownerProvider = provider;
        this.loaderProvider = provider2;
        this.configProvider = provider3;
    }

    public static CoreHelperFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new CoreHelperFactory(provider, provider2, provider3);
    }

    public static RecentsDelayUseCase newInstance(RecentItemsStoreCache recentItemsStoreCache, CoroutineDispatchers coroutineDispatchers, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase) {
        return new RecentsDelayUseCase(recentItemsStoreCache, coroutineDispatchers, getCurrentOrganizationUseCase);
    }

    @Override // javax.inject.Provider
    public RecentsDelayUseCase get() {
        // The casts are unchecked, so a provider of the wrong type throws ClassCastException here.
        return newInstance((RecentItemsStoreCache) this.ownerProvider.get(), (CoroutineDispatchers) this.loaderProvider.get(), (GetCurrentOrganizationUseCase) this.configProvider.get());
    }
}
