/*
 * Injection factory for ErrorMapper2. create() returns one shared factory, created lazily through
 * InstanceHolder, while get() and newInstance() build a new ErrorMapper2 on every call.
 */
package com.yandex.passport.internal.network.mappers;

import dagger.internal.Factory;

public final class ErrorMapperFactory implements Factory {

    private static final class InstanceHolder {
        private static final ErrorMapperFactory INSTANCE = new ErrorMapperFactory();
    }

    public static ErrorMapperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ErrorMapper2 newInstance() {
        return new ErrorMapper2();
    }

    @Override
    public ErrorMapper2 get() {
        return newInstance();
    }
}
