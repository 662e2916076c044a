/*
 * Dagger factory that exposes the IsolatedRouter as the app.navigation3 Router through
 * IsolatedModule2.provideRouterContract, asking its provider for the router on each get().
 */
package com.yandex.messaging.isolated;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<Router> {
    private final Provider<IsolatedRouter> provider;

    private ChatSessionFactory(Provider<IsolatedRouter> provider) {
        this.provider = provider;
    }

    public static ChatSessionFactory create(Provider<IsolatedRouter> provider) {
        return new ChatSessionFactory(provider);
    }

    public static Router provideChatSession(IsolatedRouter router) {
        // Throws NullPointerException if provideRouterContract returns null.
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideRouterContract(router));
    }

    @Override
    public Router get() {
        return provideChatSession(this.provider.get());
    }
}
