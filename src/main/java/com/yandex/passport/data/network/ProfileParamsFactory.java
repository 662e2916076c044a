/*
 * Supplies ExperimentsRequest.ExperimentsBackendQuery objects for Dagger. Each get() call resolves
 * a BackendRequestCreator and a CommonBackendQuery from the stored providers and hands them to
 * newInstance, which constructs a new query object. AuthRequestFactory's create() accepts a
 * provider of this type as its fifth argument.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileParamsFactory implements Factory<ExperimentsRequest.ExperimentsBackendQuery> {
    /**
     * Untyped field; get() casts its value, which holds when the typed create() built the factory.
     */
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;

    public ProfileParamsFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    public static ProfileParamsFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2) {
        return new ProfileParamsFactory(provider, provider2);
    }

    public static ExperimentsRequest.ExperimentsBackendQuery newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
        return new ExperimentsRequest.ExperimentsBackendQuery(backendRequestCreator, commonBackendQuery);
    }

    @Override // javax.inject.Provider
    public ExperimentsRequest.ExperimentsBackendQuery get() {
        // A new ExperimentsBackendQuery per call, built from freshly resolved dependencies.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get());
    }
}
