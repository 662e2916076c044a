/*
 * Dagger factory that exposes an IntentHandler built by IsolatedModule.provideUriHandler from the
 * ExternalUriHandler it gets from its provider.
 */
package com.yandex.messaging.isolated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import actions.IntentHandler;

public final class ChatRouterFactory implements Factory<IntentHandler> {
    private final Provider<ExternalUriHandler> dependenciesProvider;

    private ChatRouterFactory(Provider<ExternalUriHandler> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    public static ChatRouterFactory create(Provider<ExternalUriHandler> dependenciesProvider) {
        return new ChatRouterFactory(dependenciesProvider);
    }

    public static IntentHandler provideChatRouter(ExternalUriHandler dependencies) {
        // checkNotNullFromProvides rejects a null module result, while the ExternalUriHandler
        // argument is passed to the module as given.
        return Preconditions.checkNotNullFromProvides(IsolatedModule.INSTANCE.provideUriHandler(dependencies));
    }

    @Override
    public IntentHandler get() {
        return provideChatRouter(this.dependenciesProvider.get());
    }
}
