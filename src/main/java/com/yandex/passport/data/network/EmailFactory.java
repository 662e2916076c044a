/*
 * Supplies GetTrackPayloadRequest.ResultTransformer objects without dependencies; create() hands
 * out one shared factory, and get() builds a new transformer each time.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class EmailFactory implements Factory<GetTrackPayloadRequest.ResultTransformer> {
    public static EmailFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetTrackPayloadRequest.ResultTransformer newInstance() {
        return new GetTrackPayloadRequest.ResultTransformer();
    }

    @Override // javax.inject.Provider
    public GetTrackPayloadRequest.ResultTransformer get() {
        return newInstance();
    }

    /**
     * First use of create() loads this holder, creating the single factory then.
     */
    private static final class InstanceHolder {
        private static final EmailFactory INSTANCE = new EmailFactory();
    }
}
