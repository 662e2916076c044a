/*
 * Builds RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory objects from a
 * BackendRequestCreator and a CommonBackendQuery; PassportApiFactory takes this type as its sixth
 * dependency. Both providers are stored unresolved and read on each get(), which passes their
 * values to newInstance and so yields a new object per call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRequestFactory2 implements Factory<RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public SessionRequestFactory2(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static SessionRequestFactory2 create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new SessionRequestFactory2(dispatcher, storage);
    }

    public static RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory(dispatcher, storage);
    }

    @Override
    public RevokeMasterTokenRequest.RevokeMasterTokenRequestFactory get() {
        // Constructing this factory never builds its dependencies; that happens only here, on each
        // call.
        return newInstance(dispatcher.get(), storage.get());
    }
}
