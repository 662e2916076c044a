/*
 * Builds a WebAuthnClient by passing a Context and an ExperimentAwareFlagResolver to
 * NetworkModule.provideWebAuthnClient. get() resolves both providers and delegates to the static
 * provideWebAuthnClient, which null-checks the result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.sloth.webauthn.WebAuthnClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAuthnFactory implements Factory<WebAuthnClient> {
    private final NetworkModule network;
    private final Provider<Context> context;
    /**
     * Holds the ExperimentAwareFlagResolver provider; the module receives the resolver itself, not
     * flag values.
     */
    private final Provider<ExperimentAwareFlagResolver> featureFlags;

    public WebAuthnFactory(NetworkModule networkModule, Provider<Context> provider, Provider<ExperimentAwareFlagResolver> provider2) {
        this.network = networkModule;
        this.context = provider;
        this.featureFlags = provider2;
    }

    public static WebAuthnFactory create(NetworkModule web, Provider<Context> provider, Provider<ExperimentAwareFlagResolver> provider2) {
        return new WebAuthnFactory(web, provider, provider2);
    }

    public static WebAuthnClient provideWebAuthnClient(NetworkModule networkModule, Context context, ExperimentAwareFlagResolver featureFlagResolver) {
        // A null client from the module makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(networkModule.provideWebAuthnClient(context, featureFlagResolver));
    }

    @Override // javax.inject.Provider
    public WebAuthnClient get() {
        // The context resolves before the flag resolver. Nothing is cached, so each get() builds
        // through the module again.
        return provideWebAuthnClient(this.network, this.context.get(), this.featureFlags.get());
    }
}
