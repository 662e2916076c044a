/*
 * Dagger factory whose get supplies the ActivityRequestHandler by passing a provided
 * ActivityResultDispatcher to ActionError.Companion.provideActivityRequestHandler.
 */
package com.yandex.messaging.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Maps an ActivityResultDispatcher to the ActivityRequestHandler binding.
 */
public final class ActivityRouterFactory implements Factory<ActivityRequestHandler> {
    private final Provider<ActivityResultDispatcher> provider;

    private ActivityRouterFactory(Provider<ActivityResultDispatcher> provider) {
        this.provider = provider;
    }

    public static ActivityRouterFactory create(Provider<ActivityResultDispatcher> provider) {
        return new ActivityRouterFactory(provider);
    }

    /**
     * checkNotNullFromProvides turns a null handler into a NullPointerException at injection.
     */
    public static ActivityRequestHandler newInstance(ActivityResultDispatcher ageRestrictionFragment) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideActivityRequestHandler(ageRestrictionFragment));
    }

    @Override
    public ActivityRequestHandler get() {
        // When the dispatcher's provider is unscoped, as a RequestHandlerFactory is, each call
        // wraps a different dispatcher.
        return newInstance(provider.get());
    }
}
