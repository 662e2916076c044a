package com.yandex.messaging.sdk;

import app.profile.factory.ProfileScopeHolder;
import scoped.ScopedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a ScopedService from the profile scope holder through SdkModule2.
 */
public final class ConfigFactory implements Factory<ScopedService> {
    private final Provider<ProfileScopeHolder> scopeHolderProvider;

    private ConfigFactory(Provider<ProfileScopeHolder> provider) {
        scopeHolderProvider = provider;
    }

    public static ConfigFactory create(Provider<ProfileScopeHolder> provider) {
        return new ConfigFactory(provider);
    }

    public static ScopedService provideConfig(ProfileScopeHolder profileScopeHolder) {
        // Throws if SdkModule2 returns a null service.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideScopedService(profileScopeHolder));
    }

    @Override
    public ScopedService get() {
        return provideConfig(scopeHolderProvider.get());
    }
}
