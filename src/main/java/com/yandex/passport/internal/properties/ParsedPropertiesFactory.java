/*
 * Dagger factory that builds a new PropertiesStateHolder around the PassportPropertiesImpl taken
 * from a raw provider on each get() call.
 */
package com.yandex.passport.internal.properties;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParsedPropertiesFactory implements Factory<PropertiesStateHolder> {
    private final Provider provider;

    public ParsedPropertiesFactory(Provider provider) {
        this.provider = provider;
    }

    public static ParsedPropertiesFactory create(Provider provider) {
        return new ParsedPropertiesFactory(provider);
    }

    public static PropertiesStateHolder newInstance(PassportPropertiesImpl passportProperties) {
        return new PropertiesStateHolder(passportProperties);
    }

    @Override
    public PropertiesStateHolder get() {
        // The raw Provider yields an Object, so the cast throws ClassCastException if the provider
        // supplies anything other than PassportPropertiesImpl.
        return newInstance((PassportPropertiesImpl) provider.get());
    }
}
