/*
 * Creates PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor instances for Dagger from a
 * BackendRequestCreator and a CommonBackendQuery; PhoneApiFactory takes a provider of this type as
 * its last argument. Nothing is resolved until get(), which fetches both values and constructs a
 * new executor via newInstance on every call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpRequestFactory implements Factory<PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public OtpRequestFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static OtpRequestFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new OtpRequestFactory(dispatcher, storage);
    }

    public static PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor(dispatcher, storage);
    }

    @Override
    public PhoneConfirmationUseCase.PhoneConfirmationRequestExecutor get() {
        // Each call constructs a new executor; any sharing comes only from what the two providers
        // return.
        return newInstance(dispatcher.get(), storage.get());
    }
}
