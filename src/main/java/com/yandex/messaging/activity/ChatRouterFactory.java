/*
 * Produces the IntentHandler from IntentHandlerDependencies through
 * ActionError.Companion.provideIntentHandler.
 */
package com.yandex.messaging.activity;

import actions.IntentHandler;

import intents.IntentHandlerDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRouterFactory implements Factory<IntentHandler> {
    private final Provider<IntentHandlerDependencies> provider;

    private ChatRouterFactory(Provider<IntentHandlerDependencies> intentHandlerDependenciesProvider) {
        this.provider = intentHandlerDependenciesProvider;
    }

    public static ChatRouterFactory create(Provider<IntentHandlerDependencies> intentHandlerDependenciesProvider) {
        return new ChatRouterFactory(intentHandlerDependenciesProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if provideIntentHandler returns null,
     * so a null handler is never injected.
     */
    public static IntentHandler newInstance(IntentHandlerDependencies intentHandlerDependencies) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideIntentHandler(intentHandlerDependencies));
    }

    @Override
    public IntentHandler get() {
        // The dependencies object is fetched from its provider on each call. Whether it is shared
        // depends on that provider's scope.
        return newInstance((IntentHandlerDependencies) this.provider.get());
    }
}
