/*
 * Dependency-free Dagger factory for GetDeviceCodeRequest.ResultTransformer. The one factory
 * instance lives in a holder class initialised on the first create() call, and each get() returns
 * a newly constructed transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PhoneParamsConfigFactory implements Factory<GetDeviceCodeRequest.ResultTransformer> {
    @Override
    public GetDeviceCodeRequest.ResultTransformer get() {
        return newInstance();
    }

    public static PhoneParamsConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetDeviceCodeRequest.ResultTransformer newInstance() {
        return new GetDeviceCodeRequest.ResultTransformer();
    }

    private static final class InstanceHolder {
        private static final PhoneParamsConfigFactory INSTANCE = new PhoneParamsConfigFactory();
    }
}
