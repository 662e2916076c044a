/*
 * Dagger factory that builds a new ProfileHolder from the ScopeProvider each time get() is called.
 * The static newInstance does the same for callers that already hold a ScopeProvider.
 */
package com.yandex.messaging.profile;

import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileHolderFactory implements Factory<ProfileHolder> {
    private final Provider<ScopeProvider> provider;

    private ProfileHolderFactory(Provider<ScopeProvider> provider) {
        this.provider = provider;
    }

    public static ProfileHolderFactory create(Provider<ScopeProvider> provider) {
        return new ProfileHolderFactory(provider);
    }

    public static ProfileHolder newInstance(ScopeProvider scopeProvider) {
        return new ProfileHolder(scopeProvider);
    }

    @Override
    public ProfileHolder get() {
        return newInstance(this.provider.get());
    }
}
