/*
 * Supplies dependency-free GetTrackPayloadRequest.ResponseTransformer objects; one shared factory
 * serves create(), while get() builds a new transformer per call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class CaptchaFactory implements Factory<GetTrackPayloadRequest.ResponseTransformer> {
    public static CaptchaFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetTrackPayloadRequest.ResponseTransformer newInstance() {
        return new GetTrackPayloadRequest.ResponseTransformer();
    }

    @Override // javax.inject.Provider
    public GetTrackPayloadRequest.ResponseTransformer get() {
        return newInstance();
    }

    /**
     * Loaded on the first create() call, so the shared factory is built lazily and once.
     */
    private static final class InstanceHolder {
        private static final CaptchaFactory INSTANCE = new CaptchaFactory();
    }
}
