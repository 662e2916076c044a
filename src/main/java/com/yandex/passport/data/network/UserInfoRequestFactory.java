/*
 * Creates GetConfigRequest.ConfigRequestExecutor instances from a BackendRequestCreator and a
 * CommonBackendQuery; ProfileApiFactory takes this type as its last dependency. Both providers are
 * resolved on each get() and handed to newInstance, so every call constructs a new executor.
 * create() and the constructor do nothing beyond storing the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoRequestFactory implements Factory<GetConfigRequest.ConfigRequestExecutor> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public UserInfoRequestFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static UserInfoRequestFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new UserInfoRequestFactory(dispatcher, storage);
    }

    public static GetConfigRequest.ConfigRequestExecutor newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new GetConfigRequest.ConfigRequestExecutor(dispatcher, storage);
    }

    @Override
    public GetConfigRequest.ConfigRequestExecutor get() {
        // Resolves dispatcher before storage, in constructor order.
        return newInstance(dispatcher.get(), storage.get());
    }
}
