/*
 * Builds a ResponseMapper around a PassportResponseMapper taken from its provider. Each get() asks
 * the provider again and wraps the result in a new ResponseMapper, and newInstance offers the same
 * construction to callers that already hold the mapper.
 */
package com.yandex.passport.internal.network.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMapperFactory implements Factory {
    private final Provider sourceProvider;

    public ServiceMapperFactory(Provider provider) {
        this.sourceProvider = provider;
    }

    public static ServiceMapperFactory create(Provider provider) {
        return new ServiceMapperFactory(provider);
    }

    public static ResponseMapper newInstance(PassportResponseMapper passportResponseMapper) {
        return new ResponseMapper(passportResponseMapper);
    }

    @Override
    public ResponseMapper get() {
        return newInstance((PassportResponseMapper) sourceProvider.get());
    }
}
