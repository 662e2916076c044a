/*
 * Builds CreateProfileSlab objects for dependency injection. Each get() fetches an Activity, a
 * BouncerWishProcessor and a MuidReporter from its three providers and passes them, in that order,
 * to the constructor.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;

import com.yandex.passport.internal.report.reporters.MuidReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundaboutSFactory implements Factory<CreateProfileSlab> {
    private final Provider<Activity> activityProvider;
    private final Provider<BouncerWishProcessor> bouncerProvider;
    /**
     * Supplies the MuidReporter passed as the third constructor argument.
     */
    private final Provider<MuidReporter> reporterProvider;

    public RoundaboutSFactory(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2, Provider<MuidReporter> provider3) {
        this.activityProvider = provider;
        this.bouncerProvider = provider2;
        this.reporterProvider = provider3;
    }

    public static RoundaboutSFactory create(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2, Provider<MuidReporter> provider3) {
        return new RoundaboutSFactory(provider, provider2, provider3);
    }

    /**
     * Static path used by get(), and by callers that already hold all three objects.
     */
    public static CreateProfileSlab newInstance(Activity activity, BouncerWishProcessor bouncerWishProcessor, MuidReporter muidReporter) {
        return new CreateProfileSlab(activity, bouncerWishProcessor, muidReporter);
    }

    @Override // javax.inject.Provider
    public CreateProfileSlab get() {
        // A new CreateProfileSlab is built per call, with the providers read in argument order.
        return newInstance(this.activityProvider.get(), this.bouncerProvider.get(), this.reporterProvider.get());
    }
}
