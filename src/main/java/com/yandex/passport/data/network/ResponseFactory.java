/*
 * Supplies ExperimentsRequest.ResponseTransformer objects that need no inputs; create() shares one
 * factory instance, and every get() builds a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;

public final class ResponseFactory implements Factory<ExperimentsRequest.ResponseTransformer> {
    public static ResponseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExperimentsRequest.ResponseTransformer newInstance() {
        return new ExperimentsRequest.ResponseTransformer();
    }

    @Override // javax.inject.Provider
    public ExperimentsRequest.ResponseTransformer get() {
        return newInstance();
    }

    /**
     * The first create() triggers loading this holder, which makes the one ResponseFactory.
     */
    private static final class InstanceHolder {
        private static final ResponseFactory INSTANCE = new ResponseFactory();
    }
}
