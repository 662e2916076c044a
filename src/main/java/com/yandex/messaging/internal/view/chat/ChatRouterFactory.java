/*
 * Dagger provider that builds a new OpenBotDirectiveHandler on each get() call from the Router its
 * single provider returns. newInstance() does this directly for an already resolved Router.
 */
package com.yandex.messaging.internal.view.chat;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRouterFactory implements Factory {
    private final Provider component;

    private ChatRouterFactory(Provider provider) {
        this.component = provider;
    }

    public static ChatRouterFactory create(Provider provider) {
        return new ChatRouterFactory(provider);
    }

    public static OpenBotDirectiveHandler newInstance(Router router) {
        return new OpenBotDirectiveHandler(router);
    }

    @Override // javax.inject.Provider
    public OpenBotDirectiveHandler get() {
        return newInstance((Router) this.component.get());
    }
}
