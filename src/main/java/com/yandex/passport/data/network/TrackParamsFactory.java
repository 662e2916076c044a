/*
 * Supplies GetTrackFromMagicRequest.ResultTransformer objects that need no dependencies; create()
 * returns one shared factory, and get() constructs a new transformer every call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class TrackParamsFactory implements Factory<GetTrackFromMagicRequest.ResultTransformer> {
    public static TrackParamsFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetTrackFromMagicRequest.ResultTransformer newInstance() {
        return new GetTrackFromMagicRequest.ResultTransformer();
    }

    @Override // javax.inject.Provider
    public GetTrackFromMagicRequest.ResultTransformer get() {
        return newInstance();
    }

    /**
     * Loaded on the first create() call, so the single TrackParamsFactory is made lazily.
     */
    private static final class InstanceHolder {
        private static final TrackParamsFactory INSTANCE = new TrackParamsFactory();
    }
}
