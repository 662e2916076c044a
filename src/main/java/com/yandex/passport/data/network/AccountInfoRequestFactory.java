/*
 * Supplies AccountTypes objects for Dagger from four providers: dispatchers, a CommonNetworkApi, a
 * BackendRequestCreator and a CommonBackendQuery. Each get() pulls one value from each provider
 * and passes them to the AccountTypes constructor through newInstance. The static create() wraps
 * providers into a factory, while newInstance() builds an AccountTypes directly from values the
 * caller already holds. Nothing is cached here, so every get() call constructs a new AccountTypes.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.CommonNetworkApi;
import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoRequestFactory implements Factory<AccountTypes> {
    private final Provider<CoroutineDispatchers> coroutineContext;
    private final Provider<BackendRequestCreator> coreConfig;
    private final Provider<CommonNetworkApi> networkClient;
    private final Provider<CommonBackendQuery> storage;

    /**
     * The fields are declared in a different order from these parameters, but each is assigned by
     * name, so that order does not matter. The argument order passed on to newInstance must still
     * match the AccountTypes constructor.
     */
    public AccountInfoRequestFactory(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<CommonNetworkApi> networkClient,
        Provider<BackendRequestCreator> coreConfig,
        Provider<CommonBackendQuery> storage
    ) {
        this.coroutineContext = coroutineContext;
        this.networkClient = networkClient;
        this.coreConfig = coreConfig;
        this.storage = storage;
    }

    public static AccountInfoRequestFactory create(
        Provider<CoroutineDispatchers> coroutineContext,
        Provider<CommonNetworkApi> networkClient,
        Provider<BackendRequestCreator> coreConfig,
        Provider<CommonBackendQuery> storage
    ) {
        return new AccountInfoRequestFactory(coroutineContext, networkClient, coreConfig, storage);
    }

    public static AccountTypes newInstance(
        CoroutineDispatchers coroutineContext,
        CommonNetworkApi networkClient,
        BackendRequestCreator coreConfig,
        CommonBackendQuery storage
    ) {
        return new AccountTypes(coroutineContext, networkClient, coreConfig, storage);
    }

    @Override
    public AccountTypes get() {
        return newInstance(coroutineContext.get(), networkClient.get(), coreConfig.get(), storage.get());
    }
}
