/*
 * Each get() fetches the dispatcher from the single provider and routes it through the static
 * provideActivityScope, which callers can also invoke directly with their own dispatcher.
 */
package com.yandex.messaging.isolated;

import com.yandex.messaging.activity.ActivityRequestHandler;
import com.yandex.messaging.activity.ActivityResultDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that adapts an ActivityResultDispatcher to an ActivityRequestHandler through IsolatedModule.
 */
public final class ActivityScopeFactory implements Factory<ActivityRequestHandler> {
    private final Provider<ActivityResultDispatcher> provider;

    private ActivityScopeFactory(Provider<ActivityResultDispatcher> provider) {
        this.provider = provider;
    }

    /**
     * Returns a new wrapper on every call; the provider is only stored here and is not resolved
     * until get() runs.
     */
    public static ActivityScopeFactory create(Provider<ActivityResultDispatcher> provider) {
        return new ActivityScopeFactory(provider);
    }

    public static ActivityRequestHandler provideActivityScope(ActivityResultDispatcher activity) {
        // A null from provideActivityHandler raises a NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(IsolatedModule.INSTANCE.provideActivityHandler(activity));
    }

    @Override
    public ActivityRequestHandler get() {
        return provideActivityScope(this.provider.get());
    }
}
