/*
 * Constructs a RecentSearchItemsFlow from a RecentItemsStoreCache, a CachedUserValueUseCase, a
 * GetCurrentOrganizationUseCase and CoroutineDispatchers. create keeps four providers, get()
 * resolves each in constructor order, and newInstance calls the constructor, so a new object is
 * built on each call. It takes the same cache, organization use case and dispatchers as
 * CoreHelperFactory and CoreStateFactory, plus the cached user value.
 */
package app.di.core;

import app.factories.CoroutineDispatchers;
import organization.GetCurrentOrganizationUseCase;
import app.search.RecentItemsStoreCache;
import app.di.factories3.CachedUserValueUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreLoaderFactory implements Factory<RecentSearchItemsFlow> {
    private final Provider ownerProvider;
    private final Provider serviceProvider;
    private final Provider configProvider;
    private final Provider loaderProvider;

    /**
     * Order matters: serviceProvider supplies the CachedUserValueUseCase, configProvider the
     * organization use case and loaderProvider the dispatchers.
     */
    private CoreLoaderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.ownerProvider = provider;
        this.serviceProvider = provider2;
        this.configProvider = provider3;
        this.loaderProvider = provider4;
    }

    public static CoreLoaderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new CoreLoaderFactory(provider, provider2, provider3, provider4);
    }

    public static RecentSearchItemsFlow newInstance(RecentItemsStoreCache recentItemsStoreCache, CachedUserValueUseCase cachedUserValueUseCase, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase, CoroutineDispatchers coroutineDispatchers) {
        return new RecentSearchItemsFlow(recentItemsStoreCache, cachedUserValueUseCase, getCurrentOrganizationUseCase, coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public RecentSearchItemsFlow get() {
        // The casts are unchecked, so a mistyped provider fails here with ClassCastException.
        return newInstance((RecentItemsStoreCache) this.ownerProvider.get(), (CachedUserValueUseCase) this.serviceProvider.get(), (GetCurrentOrganizationUseCase) this.configProvider.get(), (CoroutineDispatchers) this.loaderProvider.get());
    }
}
