/*
 * Dagger factory for RevokeMasterTokenRequest.ResultTransformer that takes no dependencies.
 * create() returns the single instance from its lazily initialised holder, and every get() builds
 * a new transformer through newInstance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class ProfileConfigFactory implements Factory<RevokeMasterTokenRequest.ResultTransformer> {
    @Override
    public RevokeMasterTokenRequest.ResultTransformer get() {
        return newInstance();
    }

    public static ProfileConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RevokeMasterTokenRequest.ResultTransformer newInstance() {
        return new RevokeMasterTokenRequest.ResultTransformer();
    }

    private static final class InstanceHolder {
        private static final ProfileConfigFactory INSTANCE = new ProfileConfigFactory();
    }
}
