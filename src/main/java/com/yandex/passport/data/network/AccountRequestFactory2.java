/*
 * Builds AuthorizeByPasswordRequest.RequestExecutor instances for Dagger from a
 * BackendRequestCreator provider and a CommonBackendQuery provider. get() resolves both providers
 * when it is called and hands the values to newInstance, so each call yields a new executor.
 * Whether the two dependencies are shared between executors depends only on the providers passed
 * to create() or the constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRequestFactory2 implements Factory<AuthorizeByPasswordRequest.RequestExecutor> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public AccountRequestFactory2(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static AccountRequestFactory2 create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new AccountRequestFactory2(dispatcher, storage);
    }

    public static AuthorizeByPasswordRequest.RequestExecutor newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new AuthorizeByPasswordRequest.RequestExecutor(dispatcher, storage);
    }

    @Override
    public AuthorizeByPasswordRequest.RequestExecutor get() {
        // dispatcher is resolved before storage, which is the executor constructor's parameter
        // order.
        return newInstance(dispatcher.get(), storage.get());
    }
}
