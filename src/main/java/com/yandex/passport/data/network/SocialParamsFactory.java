/*
 * Creates GetCookieByTokenRequest.RequestExecutor instances from a BackendRequestCreator and a
 * CommonBackendQuery; SocialApiFactory takes this type as its fourth dependency. The providers are
 * kept as given and resolved only inside get(), which hands their values to newInstance and
 * returns a new executor each time.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialParamsFactory implements Factory<GetCookieByTokenRequest.RequestExecutor> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public SocialParamsFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static SocialParamsFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new SocialParamsFactory(dispatcher, storage);
    }

    public static GetCookieByTokenRequest.RequestExecutor newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new GetCookieByTokenRequest.RequestExecutor(dispatcher, storage);
    }

    @Override
    public GetCookieByTokenRequest.RequestExecutor get() {
        // Resolves dispatcher, then storage, matching the executor's constructor.
        return newInstance(dispatcher.get(), storage.get());
    }
}
