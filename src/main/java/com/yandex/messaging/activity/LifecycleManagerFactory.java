/*
 * Builds a PlaqueFragmentAdapter around the provided LifecycleDispatcher.
 */
package com.yandex.messaging.activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LifecycleManagerFactory implements Factory<PlaqueFragmentAdapter> {
    private final Provider<LifecycleDispatcher> provider;

    private LifecycleManagerFactory(Provider<LifecycleDispatcher> provider) {
        this.provider = provider;
    }

    public static LifecycleManagerFactory create(Provider<LifecycleDispatcher> provider) {
        return new LifecycleManagerFactory(provider);
    }

    /**
     * Calls the constructor directly, with no null check, since new cannot return null.
     */
    public static PlaqueFragmentAdapter newInstance(LifecycleDispatcher lifecycleDispatcher) {
        return new PlaqueFragmentAdapter(lifecycleDispatcher);
    }

    @Override
    public PlaqueFragmentAdapter get() {
        // Creates a new adapter per get. Two adapters share a dispatcher only when the
        // dispatcher's provider returns the same one.
        return newInstance((LifecycleDispatcher) provider.get());
    }
}
