/*
 * Supplies UpdateAvatarRequest.RequestExecutor objects for Dagger. Each get() call resolves a
 * BackendRequestCreator and a CommonBackendQuery from the stored providers and passes them to
 * newInstance, which constructs a new executor. SessionRequestFactory's create() takes a provider
 * of this type as its fourth argument.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionParamsFactory implements Factory<UpdateAvatarRequest.RequestExecutor> {
    /**
     * Raw Provider; get() casts what it returns to BackendRequestCreator.
     */
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;

    public SessionParamsFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    public static SessionParamsFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2) {
        return new SessionParamsFactory(provider, provider2);
    }

    public static UpdateAvatarRequest.RequestExecutor newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
        return new UpdateAvatarRequest.RequestExecutor(backendRequestCreator, commonBackendQuery);
    }

    @Override // javax.inject.Provider
    public UpdateAvatarRequest.RequestExecutor get() {
        // One new executor per call; this factory keeps no instance between calls.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get());
    }
}
