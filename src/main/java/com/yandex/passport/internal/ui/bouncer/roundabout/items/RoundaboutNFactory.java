/*
 * Builds AddNewSlab objects for dependency injection from two providers, an Activity and a
 * BouncerWishProcessor. Both are read again on each get() and passed to the constructor in that
 * order.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundaboutNFactory implements Factory<AddNewSlab> {
    private final Provider<Activity> activityProvider;
    private final Provider<BouncerWishProcessor> bouncerProvider;

    public RoundaboutNFactory(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2) {
        this.activityProvider = provider;
        this.bouncerProvider = provider2;
    }

    public static RoundaboutNFactory create(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2) {
        return new RoundaboutNFactory(provider, provider2);
    }

    /**
     * Direct construction without providers; get() delegates here too.
     */
    public static AddNewSlab newInstance(Activity activity, BouncerWishProcessor bouncerWishProcessor) {
        return new AddNewSlab(activity, bouncerWishProcessor);
    }

    @Override // javax.inject.Provider
    public AddNewSlab get() {
        // Each call yields a new AddNewSlab, and the activity is fetched before the processor.
        return newInstance(this.activityProvider.get(), this.bouncerProvider.get());
    }
}
