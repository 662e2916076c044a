/*
 * Dagger factory for RequestId whose single stateless instance lives in a lazily loaded holder
 * class.
 */
package com.yandex.messaging.internal.net;

import dagger.internal.Factory;

public final class RequestIdFactory implements Factory<RequestId> {

    private static final class InstanceHolder {
        static final RequestIdFactory INSTANCE = new RequestIdFactory();
    }

    @Override
    public RequestId get() {
        // Each call returns a new RequestId, so each gets a fresh UUID.
        return newInstance();
    }

    public static RequestIdFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RequestId newInstance() {
        return new RequestId();
    }
}
