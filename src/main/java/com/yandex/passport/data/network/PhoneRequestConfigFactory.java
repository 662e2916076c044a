/*
 * Dagger factory for GetDeviceCodeRequest.ResponseParser with no inputs. create() always returns
 * the same holder-initialised instance, and get() delegates to newInstance, which makes a new
 * parser per call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PhoneRequestConfigFactory implements Factory<GetDeviceCodeRequest.ResponseParser> {
    @Override
    public GetDeviceCodeRequest.ResponseParser get() {
        return newInstance();
    }

    public static PhoneRequestConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetDeviceCodeRequest.ResponseParser newInstance() {
        return new GetDeviceCodeRequest.ResponseParser();
    }

    private static final class InstanceHolder {
        private static final PhoneRequestConfigFactory INSTANCE = new PhoneRequestConfigFactory();
    }
}
