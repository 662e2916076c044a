/*
 * Builds SendAuthToTrackRequest.SendAuthToTrackUseCase objects from a BackendRequestCreator and a
 * CommonBackendQuery; MailingApiFactory takes this type as its fourth dependency. The providers
 * are stored untouched until get(), which resolves both and constructs a new use case through
 * newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialRequestFactory implements Factory<SendAuthToTrackRequest.SendAuthToTrackUseCase> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public SocialRequestFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static SocialRequestFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new SocialRequestFactory(dispatcher, storage);
    }

    public static SendAuthToTrackRequest.SendAuthToTrackUseCase newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new SendAuthToTrackRequest.SendAuthToTrackUseCase(dispatcher, storage);
    }

    @Override
    public SendAuthToTrackRequest.SendAuthToTrackUseCase get() {
        // Every call yields a separate instance; this factory caches no value.
        return newInstance(dispatcher.get(), storage.get());
    }
}
