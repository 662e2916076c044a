/*
 * Dagger factory for ProfileCoroutineScope: each get() resolves a CoroutineDispatchers and a
 * LifecycleDispatcher and constructs a new scope from them through newInstance, so the factory
 * itself keeps no instance between calls.
 */
package com.yandex.messaging.profile;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileBridgeFactory implements Factory<ProfileCoroutineScope> {
    private final Provider<CoroutineDispatchers> apiProvider;
    private final Provider<LifecycleDispatcher> tokenProvider;

    private ProfileBridgeFactory(Provider<CoroutineDispatchers> provider, Provider<LifecycleDispatcher> provider2) {
        this.apiProvider = provider;
        this.tokenProvider = provider2;
    }

    public static ProfileBridgeFactory create(Provider<CoroutineDispatchers> provider, Provider<LifecycleDispatcher> provider2) {
        return new ProfileBridgeFactory(provider, provider2);
    }

    public static ProfileCoroutineScope newInstance(CoroutineDispatchers coroutineDispatchers, LifecycleDispatcher lifecycleDispatcher) {
        return new ProfileCoroutineScope(coroutineDispatchers, lifecycleDispatcher);
    }

    @Override
    public ProfileCoroutineScope get() {
        // apiProvider supplies the dispatchers and tokenProvider the lifecycle dispatcher; the two
        // cannot be swapped by mistake because their types differ.
        return newInstance(this.apiProvider.get(), this.tokenProvider.get());
    }
}
