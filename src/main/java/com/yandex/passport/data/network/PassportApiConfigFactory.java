/*
 * Dagger factory for RevokeMasterTokenRequest.ResponseTransformer with no dependencies. create()
 * returns one shared instance held in a nested class that the JVM initialises on first use, yet
 * get() builds a new transformer on each call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class PassportApiConfigFactory implements Factory<RevokeMasterTokenRequest.ResponseTransformer> {
    @Override
    public RevokeMasterTokenRequest.ResponseTransformer get() {
        return newInstance();
    }

    public static PassportApiConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RevokeMasterTokenRequest.ResponseTransformer newInstance() {
        return new RevokeMasterTokenRequest.ResponseTransformer();
    }

    private static final class InstanceHolder {
        private static final PassportApiConfigFactory INSTANCE = new PassportApiConfigFactory();
    }
}
