/*
 * Wraps the PassportResponseMapper taken from its single provider in a ResponseMapper. The
 * provider is not called at construction; it is called only when get() runs.
 */
package com.yandex.passport.internal.network.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory building a ResponseMapper around a PassportResponseMapper; a new mapper is created
 * per get().
 */
public final class ResultMapperFactory implements Factory {
    private final Provider sourceProvider;

    public ResultMapperFactory(Provider provider) {
        this.sourceProvider = provider;
    }

    public static ResultMapperFactory create(Provider provider) {
        return new ResultMapperFactory(provider);
    }

    /**
     * get() casts the provider's result to PassportResponseMapper, and any other type fails there
     * with ClassCastException.
     */
    public static ResponseMapper newInstance(PassportResponseMapper passportResponseMapper) {
        return new ResponseMapper(passportResponseMapper);
    }

    @Override
    public ResponseMapper get() {
        return newInstance((PassportResponseMapper) sourceProvider.get());
    }
}
