/*
 * Supplies GetTrackFromMagicRequest.CommitMagicRequest objects for Dagger from three dependencies:
 * a BackendRequestCreator, a CommonBackendQuery and a HostDispatcher. get() resolves the providers
 * in field order and newInstance passes the values positionally to the CommitMagicRequest
 * constructor. TrackRequestFactory's create() takes a provider of this type as its fifth argument.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.HostDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackRequestBuilderFactory implements Factory<GetTrackFromMagicRequest.CommitMagicRequest> {
    private final Provider backendRequestCreatorProvider;
    private final Provider commonBackendQueryProvider;
    /**
     * Yields the HostDispatcher that becomes the third constructor argument; stored untyped and
     * cast back in get().
     */
    private final Provider hostDispatcherProvider;

    public TrackRequestBuilderFactory(Provider backendRequestCreatorProvider, Provider commonBackendQueryProvider, Provider hostDispatcherProvider) {
        this.backendRequestCreatorProvider = backendRequestCreatorProvider;
        this.commonBackendQueryProvider = commonBackendQueryProvider;
        this.hostDispatcherProvider = hostDispatcherProvider;
    }

    public static TrackRequestBuilderFactory create(Provider<BackendRequestCreator> provider, Provider<CommonBackendQuery> provider2, Provider<HostDispatcher> provider3) {
        return new TrackRequestBuilderFactory(provider, provider2, provider3);
    }

    public static GetTrackFromMagicRequest.CommitMagicRequest newInstance(BackendRequestCreator backendRequestCreator, CommonBackendQuery commonBackendQuery, HostDispatcher hostDispatcher) {
        return new GetTrackFromMagicRequest.CommitMagicRequest(backendRequestCreator, commonBackendQuery, hostDispatcher);
    }

    @Override // javax.inject.Provider
    public GetTrackFromMagicRequest.CommitMagicRequest get() {
        // Every call builds a new CommitMagicRequest from freshly resolved dependencies.
        return newInstance((BackendRequestCreator) this.backendRequestCreatorProvider.get(), (CommonBackendQuery) this.commonBackendQueryProvider.get(), (HostDispatcher) this.hostDispatcherProvider.get());
    }
}
