/*
 * Builds AccountDeleteItem objects for dependency injection. Each get() pulls an Activity, a
 * BouncerWishProcessor and a DeleteAccountDialog from the three providers and passes them to the
 * constructor in that order.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundaboutXFactory implements Factory<AccountDeleteItem> {
    private final Provider<Activity> activityProvider;
    private final Provider<BouncerWishProcessor> bouncerProvider;
    /**
     * Supplies the DeleteAccountDialog, passed as the third constructor argument.
     */
    private final Provider<DeleteAccountDialog> roundaboutProvider;

    public RoundaboutXFactory(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2, Provider<DeleteAccountDialog> provider3) {
        this.activityProvider = provider;
        this.bouncerProvider = provider2;
        this.roundaboutProvider = provider3;
    }

    public static RoundaboutXFactory create(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2, Provider<DeleteAccountDialog> provider3) {
        return new RoundaboutXFactory(provider, provider2, provider3);
    }

    /**
     * Static construction path for callers that already have the three objects; get() uses it as
     * well.
     */
    public static AccountDeleteItem newInstance(Activity activity, BouncerWishProcessor bouncerWishProcessor, DeleteAccountDialog deleteAccountDialog) {
        return new AccountDeleteItem(activity, bouncerWishProcessor, deleteAccountDialog);
    }

    @Override // javax.inject.Provider
    public AccountDeleteItem get() {
        // Providers are queried again on each call, so whether items share a dialog depends on how
        // it is bound.
        return newInstance(this.activityProvider.get(), this.bouncerProvider.get(), this.roundaboutProvider.get());
    }
}
