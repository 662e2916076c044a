/*
 * Builds the IntentProvider from two inputs, the current Activity and the Navigator, by passing
 * both to ActionError.Companion.provideIntentProvider.
 */
package com.yandex.messaging.activity;

import android.app.Activity;

import app.navigation3.IntentProvider;

import chat.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityStateFactory implements Factory<IntentProvider> {
    private final Provider<Activity> activityProvider;
    private final Provider<Navigator> navigatorProvider;

    private ActivityStateFactory(Provider<Activity> provider, Provider<Navigator> provider2) {
        this.activityProvider = provider;
        this.navigatorProvider = provider2;
    }

    public static ActivityStateFactory create(Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider) {
        return new ActivityStateFactory(activityProvider, navigatorProvider);
    }

    /**
     * A null result from provideIntentProvider throws a NullPointerException via
     * checkNotNullFromProvides, so a missing IntentProvider surfaces at injection.
     */
    public static IntentProvider newInstance(Activity activity, Navigator navigator) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideIntentProvider(activity, navigator));
    }

    @Override
    public IntentProvider get() {
        // Both providers are read on every call. If they are unscoped, two calls may combine
        // different Activity and Navigator objects.
        return newInstance((Activity) this.activityProvider.get(), (Navigator) this.navigatorProvider.get());
    }
}
