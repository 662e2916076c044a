/*
 * Dagger factory for AuthorizedActionRunner. Each get() pulls an AuthorizationObservable from the
 * provider and builds a new runner through newInstance, with no caching here.
 */
package com.yandex.messaging;

import com.yandex.messaging.internal.auth.AuthorizationObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedActionRunnerFactory implements Factory<AuthorizedActionRunner> {

    private final Provider<AuthorizationObservable> observableProvider;

    private AuthorizedActionRunnerFactory(Provider<AuthorizationObservable> provider) {
        this.observableProvider = provider;
    }

    public static AuthorizedActionRunnerFactory create(Provider<AuthorizationObservable> provider) {
        return new AuthorizedActionRunnerFactory(provider);
    }

    /**
     * Builds without a provider, for callers that already hold the observable; get() also goes
     * through here.
     */
    public static AuthorizedActionRunner newInstance(AuthorizationObservable authorizationObservable) {
        return new AuthorizedActionRunner(authorizationObservable);
    }

    @Override
    public AuthorizedActionRunner get() {
        return newInstance(this.observableProvider.get());
    }
}
