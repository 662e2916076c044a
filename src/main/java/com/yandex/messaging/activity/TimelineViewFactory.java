/*
 * Turns the provided Router into a CallListener through ActionError.Companion.provideCallListener.
 */
package com.yandex.messaging.activity;

import app.navigation3.Router;

import com.yandex.messaging.internal.view.timeline.CallListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineViewFactory implements Factory<CallListener> {
    private final Provider<Router> provider;

    private TimelineViewFactory(Provider<Router> provider) {
        this.provider = provider;
    }

    public static TimelineViewFactory create(Provider<Router> provider) {
        return new TimelineViewFactory(provider);
    }

    /**
     * checkNotNullFromProvides makes a null listener fail with a NullPointerException at
     * injection.
     */
    public static CallListener newInstance(Router router) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideCallListener(router));
    }

    @Override
    public CallListener get() {
        // Resolves the Router on each call and keeps no listener between calls.
        return newInstance(provider.get());
    }
}
