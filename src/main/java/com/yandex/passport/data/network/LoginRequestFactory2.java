/*
 * Builds AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory objects from a
 * BackendRequestCreator and a CommonBackendQuery; AuthApiFactory takes this type as its fourth
 * dependency. Each get() resolves both providers and passes them to newInstance, producing a new
 * object per call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRequestFactory2 implements Factory<AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public LoginRequestFactory2(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static LoginRequestFactory2 create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new LoginRequestFactory2(dispatcher, storage);
    }

    public static AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory(dispatcher, storage);
    }

    @Override
    public AuthorizeByXTokenRequest.AuthorizeByXTokenRequestFactory get() {
        // Resolution happens here rather than in the constructor, so creating this factory never
        // triggers construction of its dependencies.
        return newInstance(dispatcher.get(), storage.get());
    }
}
