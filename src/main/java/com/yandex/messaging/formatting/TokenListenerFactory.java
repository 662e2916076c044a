/*
 * Dagger factory that returns a new SpanCreator on each get call, built around the IntentHandler
 * the wrapped provider returns at that time.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;
import dagger.internal.Provider;

import actions.IntentHandler;

public final class TokenListenerFactory implements Factory {
    private final Provider intentHandlerProvider;

    private TokenListenerFactory(Provider intentHandlerProvider) {
        this.intentHandlerProvider = intentHandlerProvider;
    }

    public static TokenListenerFactory create(Provider intentHandlerProvider) {
        return new TokenListenerFactory(intentHandlerProvider);
    }

    /**
     * Builds the SpanCreator directly when an IntentHandler is already at hand.
     */
    public static SpanCreator newInstance(IntentHandler intentHandler) {
        return new SpanCreator(intentHandler);
    }

    @Override
    public SpanCreator get() {
        return newInstance((IntentHandler) intentHandlerProvider.get());
    }
}
