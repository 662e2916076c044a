/*
 * Provides a Boolean computed by CommonModule.provideIsWhiteLabel from the passport properties.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagFactory implements Factory<Boolean> {
    private final CommonModule appModule;
    private final Provider<PassportPropertiesImpl> passportProperties;

    public FlagFactory(CommonModule commonModule, Provider<PassportPropertiesImpl> provider) {
        this.appModule = commonModule;
        this.passportProperties = provider;
    }

    public static FlagFactory create(CommonModule commonModule, Provider<PassportPropertiesImpl> provider) {
        return new FlagFactory(commonModule, provider);
    }

    /**
     * Returns a primitive boolean, so unlike the other provide methods it has no null check; the
     * value cannot be null.
     */
    public static boolean provideFlag(CommonModule commonModule, PassportPropertiesImpl passportProperties) {
        return commonModule.provideIsWhiteLabel(passportProperties);
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        // The boolean is autoboxed to Boolean here, and the properties provider is resolved again
        // on every call.
        return provideFlag(this.appModule, this.passportProperties.get());
    }
}
