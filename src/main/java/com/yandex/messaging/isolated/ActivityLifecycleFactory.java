/*
 * Dagger factory that turns the provided Activity into an AuthStarterBrick through
 * IsolatedModule2.provideActivityNavigator, resolving the activity again on each get().
 */
package com.yandex.messaging.isolated;

import android.app.Activity;

import app.auth2.AuthStarterBrick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityLifecycleFactory implements Factory<AuthStarterBrick> {
    private final Provider<Activity> provider;

    private ActivityLifecycleFactory(Provider<Activity> provider) {
        this.provider = provider;
    }

    public static ActivityLifecycleFactory create(Provider<Activity> provider) {
        return new ActivityLifecycleFactory(provider);
    }

    /**
     * A null result from the module method becomes a NullPointerException here, so it does not
     * spread into the graph.
     */
    public static AuthStarterBrick provideActivityBinding(Activity activity) {
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideActivityNavigator(activity));
    }

    @Override
    public AuthStarterBrick get() {
        return provideActivityBinding(this.provider.get());
    }
}
