/*
 * Dagger factory that constructs a new ProfileUpdater on each get() from CoroutineDispatchers and
 * a LifecycleDispatcher. It takes the same two inputs that ProfileBridgeFactory uses to build a
 * ProfileCoroutineScope.
 */
package com.yandex.messaging.profile;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.LifecycleDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileUpdaterFactory implements Factory<ProfileUpdater> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;
    private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;

    private ProfileUpdaterFactory(Provider<CoroutineDispatchers> provider, Provider<LifecycleDispatcher> provider2) {
        this.dispatchersProvider = provider;
        this.lifecycleDispatcherProvider = provider2;
    }

    public static ProfileUpdaterFactory create(Provider<CoroutineDispatchers> provider, Provider<LifecycleDispatcher> provider2) {
        return new ProfileUpdaterFactory(provider, provider2);
    }

    public static ProfileUpdater newInstance(CoroutineDispatchers coroutineDispatchers, LifecycleDispatcher lifecycleDispatcher) {
        return new ProfileUpdater(coroutineDispatchers, lifecycleDispatcher);
    }

    @Override
    public ProfileUpdater get() {
        // Dispatchers are passed first and the lifecycle dispatcher second, matching the
        // ProfileUpdater constructor.
        return newInstance(this.dispatchersProvider.get(), this.lifecycleDispatcherProvider.get());
    }
}
