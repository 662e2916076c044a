/*
 * Produces an OkHttpClient from PassportPropertiesImpl via the module's provideOkHttpClient.
 * OkHttpClient is an input to several other factories in this package. get() resolves the
 * properties and calls the module on every call, and the static provideOkHttpClient throws rather
 * than return null.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<PassportPropertiesImpl> propertiesProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<PassportPropertiesImpl> propertiesProvider) {
        this.module = module;
        this.propertiesProvider = propertiesProvider;
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // Nothing is cached here, so each call resolves the properties and asks the module again.
        return provideOkHttpClient(this.module, this.propertiesProvider.get());
    }

    public static OkHttpClientFactory create(NetworkModule module, Provider<PassportPropertiesImpl> propertiesProvider) {
        return new OkHttpClientFactory(module, propertiesProvider);
    }

    /**
     * A null from the module's provideOkHttpClient becomes a NullPointerException.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule module, PassportPropertiesImpl properties) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(properties));
    }
}
