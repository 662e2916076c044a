/*
 * Creates a BouncerWishProcessor around the activity typed as ComponentActivity: get() takes the
 * activity from its provider and newInstance constructs the processor, a new one per call.
 * BouncerPresenterFactory and BouncerComponent consume this type.
 */
package com.yandex.passport.internal.ui.bouncer;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishSourceFactory implements Factory<BouncerWishProcessor> {
    private final Provider activityProvider;

    public WishSourceFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static WishSourceFactory create(Provider activityProvider) {
        return new WishSourceFactory(activityProvider);
    }

    public static BouncerWishProcessor newInstance(ComponentActivity componentActivity) {
        return new BouncerWishProcessor(componentActivity);
    }

    @Override // javax.inject.Provider
    public BouncerWishProcessor get() {
        return newInstance((ComponentActivity) this.activityProvider.get());
    }
}
