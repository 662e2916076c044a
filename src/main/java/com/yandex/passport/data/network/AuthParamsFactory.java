/*
 * Supplies ValidatePhoneNumberRequest.RequestFactory objects for Dagger. Each get() call takes a
 * BackendRequestCreator and a CommonBackendQuery from the stored providers and hands them to
 * newInstance, which constructs a new RequestFactory. LoginFactory's create() accepts a provider
 * of this type as its fifth argument.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthParamsFactory implements Factory<ValidatePhoneNumberRequest.RequestFactory> {
    /**
     * Untyped field; get() casts its value to BackendRequestCreator, which holds when the factory
     * comes from the typed create().
     */
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;

    public AuthParamsFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    public static AuthParamsFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2) {
        return new AuthParamsFactory(provider, provider2);
    }

    public static ValidatePhoneNumberRequest.RequestFactory newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
        return new ValidatePhoneNumberRequest.RequestFactory(backendRequestCreator, commonBackendQuery);
    }

    @Override // javax.inject.Provider
    public ValidatePhoneNumberRequest.RequestFactory get() {
        // A new RequestFactory per call; this factory caches nothing.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get());
    }
}
