/*
 * Turns PassportProperties from one provider into a new JsonFieldHelper on every get().
 * newInstance offers the same construction to callers that already hold the properties.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesWrapperFactory implements Factory {
    /**
     * get() casts its value to PassportProperties, so any other type throws ClassCastException
     * there.
     */
    private final Provider propertiesProvider;

    public PropertiesWrapperFactory(Provider provider) {
        propertiesProvider = provider;
    }

    public static PropertiesWrapperFactory create(Provider provider) {
        return new PropertiesWrapperFactory(provider);
    }

    public static JsonFieldHelper newInstance(PassportProperties passportProperties) {
        return new JsonFieldHelper(passportProperties);
    }

    @Override
    public JsonFieldHelper get() {
        return newInstance((PassportProperties) propertiesProvider.get());
    }
}
