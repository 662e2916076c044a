/*
 * Dagger-style factory that builds a new AuthorizedDependent each time get() is called, pulling
 * the scheduler from its provider at that moment.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedDependentFactory implements Factory<AuthorizedDependent> {
    private final Provider<UserComponentScheduler> authorizedProvider;

    private AuthorizedDependentFactory(Provider<UserComponentScheduler> authorizedProvider) {
        this.authorizedProvider = authorizedProvider;
    }

    public static AuthorizedDependentFactory create(Provider<UserComponentScheduler> authorizedProvider) {
        return new AuthorizedDependentFactory(authorizedProvider);
    }

    /**
     * Static entry point usable without a factory instance; it lives in the same package so it can
     * reach the package-private constructor.
     */
    public static AuthorizedDependent newInstance(UserComponentScheduler authorized) {
        return new AuthorizedDependent(authorized);
    }

    @Override
    public AuthorizedDependent get() {
        return newInstance(authorizedProvider.get());
    }
}
