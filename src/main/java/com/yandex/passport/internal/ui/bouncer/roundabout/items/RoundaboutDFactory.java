/*
 * Builds AccountItemDelegate objects for dependency injection. The factory keeps three providers.
 * On each get() it pulls one Activity, one BouncerWishProcessor and one DeleteAccountDialog and
 * passes them to the constructor in that order.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoundaboutDFactory implements Factory<AccountItemDelegate> {
    private final Provider<Activity> activityProvider;
    private final Provider<BouncerWishProcessor> bouncerProvider;
    /**
     * Supplies the DeleteAccountDialog, the third constructor argument.
     */
    private final Provider<DeleteAccountDialog> roundaboutProvider;

    public RoundaboutDFactory(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2, Provider<DeleteAccountDialog> provider3) {
        this.activityProvider = provider;
        this.bouncerProvider = provider2;
        this.roundaboutProvider = provider3;
    }

    public static RoundaboutDFactory create(Provider<Activity> provider, Provider<BouncerWishProcessor> provider2, Provider<DeleteAccountDialog> provider3) {
        return new RoundaboutDFactory(provider, provider2, provider3);
    }

    /**
     * Static path that skips the providers, for callers that already hold the three objects; get()
     * also routes through it, so both paths build the delegate the same way.
     */
    public static AccountItemDelegate newInstance(Activity activity, BouncerWishProcessor bouncerWishProcessor, DeleteAccountDialog deleteAccountDialog) {
        return new AccountItemDelegate(activity, bouncerWishProcessor, deleteAccountDialog);
    }

    @Override // javax.inject.Provider
    public AccountItemDelegate get() {
        // Providers are queried again on every call, in argument order, so whether delegates share
        // collaborators depends on how those providers are bound.
        return newInstance(this.activityProvider.get(), this.bouncerProvider.get(), this.roundaboutProvider.get());
    }
}
