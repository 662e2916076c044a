/*
 * Injection factory for EnvironmentDataMapper. The holder class makes create() return one lazily
 * created, shared factory, but every get() still returns a newly constructed mapper that takes no
 * arguments.
 */
package com.yandex.passport.internal.network.mappers;

import dagger.internal.Factory;

public final class PlainMapperFactory implements Factory {

    private static final class InstanceHolder {
        private static final PlainMapperFactory INSTANCE = new PlainMapperFactory();
    }

    public static PlainMapperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EnvironmentDataMapper newInstance() {
        return new EnvironmentDataMapper();
    }

    @Override
    public EnvironmentDataMapper get() {
        return newInstance();
    }
}
