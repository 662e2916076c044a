/*
 * Supplies DisablePhonishRequest.DisablePhonishRequestExecutor objects for Dagger. Two providers
 * are stored; each get() call pulls a BackendRequestCreator and a CommonBackendQuery from them and
 * passes both to newInstance, which constructs a fresh executor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<DisablePhonishRequest.DisablePhonishRequestExecutor> {
    /**
     * Held as a raw Provider; get() casts its result, and creating the factory through the typed
     * create() is what keeps that cast valid.
     */
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;

    public AccountInfoFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
    }

    public static AccountInfoFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2) {
        return new AccountInfoFactory(provider, provider2);
    }

    public static DisablePhonishRequest.DisablePhonishRequestExecutor newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery) {
        return new DisablePhonishRequest.DisablePhonishRequestExecutor(backendRequestCreator, commonBackendQuery);
    }

    @Override // javax.inject.Provider
    public DisablePhonishRequest.DisablePhonishRequestExecutor get() {
        // Providers are asked in field order on every call, and a new executor is built each time.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get());
    }
}
