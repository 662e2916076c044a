/*
 * Produces GetDeviceCodeRequest.DeviceCodeRequestSender instances from a BackendRequestCreator and
 * a CommonBackendQuery; OtpApiFactory takes this type as its fourth dependency. create() and the
 * constructor only store the providers. get() resolves both on each call and builds a new sender
 * through newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BackendRequestCreator;
import com.yandex.passport.data.network.core.CommonBackendQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpParamsFactory implements Factory<GetDeviceCodeRequest.DeviceCodeRequestSender> {
    private final Provider<BackendRequestCreator> dispatcher;
    private final Provider<CommonBackendQuery> storage;

    public OtpParamsFactory(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        this.dispatcher = dispatcher;
        this.storage = storage;
    }

    public static OtpParamsFactory create(
        Provider<BackendRequestCreator> dispatcher,
        Provider<CommonBackendQuery> storage
    ) {
        return new OtpParamsFactory(dispatcher, storage);
    }

    public static GetDeviceCodeRequest.DeviceCodeRequestSender newInstance(
        BackendRequestCreator dispatcher,
        CommonBackendQuery storage
    ) {
        return new GetDeviceCodeRequest.DeviceCodeRequestSender(dispatcher, storage);
    }

    @Override
    public GetDeviceCodeRequest.DeviceCodeRequestSender get() {
        // dispatcher is resolved first, then storage, matching the sender's constructor.
        return newInstance(dispatcher.get(), storage.get());
    }
}
