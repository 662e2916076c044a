/*
 * Builds a RateLimitSource for injection from a LifecycleDispatcher. get() resolves the dispatcher
 * provider and delegates to newInstance, which calls the constructor.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDependencyFactory implements Factory<RateLimitSource> {
    private final Provider<LifecycleDispatcher> authProvider;

    private ChatDependencyFactory(Provider<LifecycleDispatcher> authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public RateLimitSource get() {
        // A new RateLimitSource is built on every call, around whatever dispatcher the provider
        // returns at that moment.
        return newInstance(authProvider.get());
    }

    public static ChatDependencyFactory create(Provider<LifecycleDispatcher> authProvider) {
        return new ChatDependencyFactory(authProvider);
    }

    public static RateLimitSource newInstance(LifecycleDispatcher lifecycleDispatcher) {
        return new RateLimitSource(lifecycleDispatcher);
    }
}
