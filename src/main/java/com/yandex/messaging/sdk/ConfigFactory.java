/*
 * The ProfileScopeHolder comes from a provider that is consulted anew on every get(), so each
 * result is built from whatever that provider yields at that moment.
 */
package com.yandex.messaging.sdk;

import app.profile.factory.ProfileScopeHolder;
import scope.ScopeHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a ScopeHolder from the profile scope holder through SdkModule2.
 */
public final class ConfigFactory implements Factory<ScopeHolder> {
    private final Provider<ProfileScopeHolder> scopeHolderProvider;

    private ConfigFactory(Provider<ProfileScopeHolder> provider) {
        scopeHolderProvider = provider;
    }

    public static ConfigFactory create(Provider<ProfileScopeHolder> provider) {
        return new ConfigFactory(provider);
    }

    public static ScopeHolder provideConfig(ProfileScopeHolder profileScopeHolder) {
        // The null check throws a NullPointerException if provideScopedService returns null, so
        // consumers can rely on a non-null ScopeHolder.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideScopedService(profileScopeHolder));
    }

    @Override
    public ScopeHolder get() {
        return provideConfig(scopeHolderProvider.get());
    }
}
