/*
 * Constructs a SearchRecentsUseCase from a RecentItemsStoreCache, a GetCurrentOrganizationUseCase
 * and CoroutineDispatchers held in three providers. get() resolves them and hands them to
 * newInstance, giving a new use case on each call.
 */
package app.di.core;

import app.factories.CoroutineDispatchers;
import organization.GetCurrentOrganizationUseCase;
import app.search.RecentItemsStoreCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreStateFactory implements Factory<SearchRecentsUseCase> {
    private final Provider ownerProvider;
    private final Provider configProvider;
    private final Provider loaderProvider;

    /**
     * Unlike CoreHelperFactory, this factory takes the organization use case second and the
     * dispatchers third, so create's argument order differs between the two.
     */
    private CoreStateFactory(Provider provider, Provider provider2, Provider provider3) {
        this.ownerProvider = provider;
        this.configProvider = provider2;
        this.loaderProvider = provider3;
    }

    public static CoreStateFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new CoreStateFactory(provider, provider2, provider3);
    }

    public static SearchRecentsUseCase newInstance(RecentItemsStoreCache recentItemsStoreCache, GetCurrentOrganizationUseCase getCurrentOrganizationUseCase, CoroutineDispatchers coroutineDispatchers) {
        return new SearchRecentsUseCase(recentItemsStoreCache, getCurrentOrganizationUseCase, coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public SearchRecentsUseCase get() {
        // Each cast is unchecked, so a wrong type throws ClassCastException here.
        return newInstance((RecentItemsStoreCache) this.ownerProvider.get(), (GetCurrentOrganizationUseCase) this.configProvider.get(), (CoroutineDispatchers) this.loaderProvider.get());
    }
}
