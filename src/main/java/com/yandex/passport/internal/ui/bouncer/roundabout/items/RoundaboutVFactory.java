/*
 * Builds MemberAccountSlab objects for dependency injection from an Activity provider and a
 * BouncerWishProcessor provider. Both are read on every get() and passed to the constructor in
 * that order.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundaboutVFactory implements Factory<MemberAccountSlab> {
    private final Provider<Activity> activityProvider;
    private final Provider<BouncerWishProcessor> bouncerProvider;

    public RoundaboutVFactory(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2) {
        this.activityProvider = provider;
        this.bouncerProvider = provider2;
    }

    public static RoundaboutVFactory create(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2) {
        return new RoundaboutVFactory(provider, provider2);
    }

    /**
     * Constructs the slab without providers; get() funnels through here, so both paths build it
     * the same way.
     */
    public static MemberAccountSlab newInstance(Activity activity, BouncerWishProcessor bouncerWishProcessor) {
        return new MemberAccountSlab(activity, bouncerWishProcessor);
    }

    @Override // javax.inject.Provider
    public MemberAccountSlab get() {
        // One new slab per call, with the activity fetched first.
        return newInstance(this.activityProvider.get(), this.bouncerProvider.get());
    }
}
