/*
 * Lets Dagger obtain a CheckLinkageRequest.RequestFactory. create() stores the two providers, and
 * each get() pulls one value from each and passes them to newInstance, which calls the constructor
 * directly. A new RequestFactory is built on each get() call. CheckLinkageRequestFactory in this
 * package takes a provider of this same type as its last argument.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CheckLinkageRequest.RequestFactory, which is built from a BackendRequestCreator and a
 * CommonBackendQuery.
 */
public final class CheckLinkageParamsFactory implements Factory<CheckLinkageRequest.RequestFactory> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public CheckLinkageParamsFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static CheckLinkageParamsFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new CheckLinkageParamsFactory(dispatcher, storage);
    }

    public static CheckLinkageRequest.RequestFactory newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new CheckLinkageRequest.RequestFactory(dispatcher, storage);
    }

    @Override
    public CheckLinkageRequest.RequestFactory get() {
        // dispatcher.get() runs before storage.get(), in the constructor's parameter order.
        return newInstance(dispatcher.get(), storage.get());
    }
}
