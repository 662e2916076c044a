/*
 * Supplies GetTrackPayloadRequest.RequestFactory objects for Dagger. Each get() call draws a
 * BackendRequestCreator and a CommonBackendQuery from the stored providers and passes them to
 * newInstance, which constructs a new RequestFactory. LoginRequestFactory's create() takes a
 * provider of this type as its sixth argument.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginParamsFactory implements Factory<GetTrackPayloadRequest.RequestFactory> {
    /**
     * Raw Provider; get() casts its value back to BackendRequestCreator.
     */
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;

    public LoginParamsFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    public static LoginParamsFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2) {
        return new LoginParamsFactory(provider, provider2);
    }

    public static GetTrackPayloadRequest.RequestFactory newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
        return new GetTrackPayloadRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
    }

    @Override // javax.inject.Provider
    public GetTrackPayloadRequest.RequestFactory get() {
        // Providers are asked in field order on each call, and nothing is cached between calls.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get());
    }
}
