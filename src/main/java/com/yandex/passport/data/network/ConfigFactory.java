/*
 * Supplies TryAddPlusDeviceRequest.ResultTransformer objects, which need no inputs; create()
 * returns one shared factory, and each get() makes a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<TryAddPlusDeviceRequest.ResultTransformer> {
    public static ConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TryAddPlusDeviceRequest.ResultTransformer newInstance() {
        return new TryAddPlusDeviceRequest.ResultTransformer();
    }

    @Override // javax.inject.Provider
    public TryAddPlusDeviceRequest.ResultTransformer get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder on first access, giving one lazily made ConfigFactory.
     */
    private static final class InstanceHolder {
        private static final ConfigFactory INSTANCE = new ConfigFactory();
    }
}
