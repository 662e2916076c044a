/*
 * Dagger factory for MentionFormatter. create keeps the UserNameResolver provider, and each get
 * resolves it and returns a new formatter through newInstance. Callers that already hold a
 * resolver can also call newInstance directly.
 */
package com.yandex.messaging.internal;

import app.di.factory.UserNameResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MentionFormatterFactory implements Factory<MentionFormatter> {

    private final Provider<UserNameResolver> userNameResolverProvider;

    private MentionFormatterFactory(Provider<UserNameResolver> provider) {
        userNameResolverProvider = provider;
    }

    public static MentionFormatterFactory create(Provider<UserNameResolver> provider) {
        return new MentionFormatterFactory(provider);
    }

    public static MentionFormatter newInstance(UserNameResolver userNameResolver) {
        return new MentionFormatter(userNameResolver);
    }

    @Override
    public MentionFormatter get() {
        return MentionFormatterFactory.newInstance(userNameResolverProvider.get());
    }
}
