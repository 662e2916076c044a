/*
 * A Dagger factory that builds a CommonParamsProvider from a LocaleInfo and a
 * PassportPropertiesImpl, each taken from its own Provider.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.LocaleInfo;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterFactory implements Factory<CommonParamsProvider> {
    private final Provider<LocaleInfo> passportProvider;
    private final Provider<PassportPropertiesImpl> propertiesProvider;

    public ReporterFactory(Provider<LocaleInfo> passportProvider, Provider<PassportPropertiesImpl> propertiesProvider) {
        this.passportProvider = passportProvider;
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * Does the same as the constructor, offered as a static entry point.
     */
    public static ReporterFactory create(Provider<LocaleInfo> passportProvider, Provider<PassportPropertiesImpl> propertiesProvider) {
        return new ReporterFactory(passportProvider, propertiesProvider);
    }

    /**
     * Builds directly from ready values, with no Provider lookup; get() goes through this method.
     */
    public static CommonParamsProvider newInstance(LocaleInfo localeInfo, PassportPropertiesImpl passportPropertiesImpl) {
        return new CommonParamsProvider(localeInfo, passportPropertiesImpl);
    }

    @Override
    public CommonParamsProvider get() {
        // Each call asks both providers again, locale first, and constructs a fresh
        // CommonParamsProvider; nothing is cached here.
        return ReporterFactory.newInstance(passportProvider.get(), propertiesProvider.get());
    }
}
