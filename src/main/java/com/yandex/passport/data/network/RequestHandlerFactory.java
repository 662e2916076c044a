/*
 * Supplies GetQrLinkRequest.PasswordSubmitExecutor objects for Dagger from three dependencies: a
 * BackendRequestCreator, a CommonBackendQuery and a HostDispatcher. get() resolves the three
 * providers and newInstance passes the values positionally to the executor constructor. Unlike the
 * two-provider factories here, this one also needs a HostDispatcher.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.HostDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestHandlerFactory implements Factory<GetQrLinkRequest.PasswordSubmitExecutor> {
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;
    /**
     * Yields the HostDispatcher, the third constructor argument; stored untyped and cast in get().
     */
    private final Provider hostDispatcherProvider;

    public RequestHandlerFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider, Provider hostDispatcherProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
        this.hostDispatcherProvider = hostDispatcherProvider;
    }

    public static RequestHandlerFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2, Provider<HostDispatcher> provider3) {
        return new RequestHandlerFactory(provider, provider2, provider3);
    }

    /**
     * Lets the executor be built directly when all three dependencies are already available; it
     * adds no checks.
     */
    public static GetQrLinkRequest.PasswordSubmitExecutor newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery, HostDispatcher hostDispatcher) {
        return new GetQrLinkRequest.PasswordSubmitExecutor(backendRequestCreator, commonBackendQuery, hostDispatcher);
    }

    @Override // javax.inject.Provider
    public GetQrLinkRequest.PasswordSubmitExecutor get() {
        // Providers are resolved in field order and a new executor results from every call.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get(), (HostDispatcher) this.hostDispatcherProvider.get());
    }
}
