/*
 * Splits the work between create, get and newInstance like the other factories. create keeps the
 * activity and router Providers, and each get call resolves both and constructs a new
 * ReorderPinsScreen2.
 */
package com.yandex.messaging.ui.pin;

import android.app.Activity;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a ReorderPinsScreen2 from the activity and the router.
 */
public final class PinActivityHelperFactory implements Factory<ReorderPinsScreen2> {
    private final Provider<Activity> activityProvider;
    private final Provider<Router> routerProvider;

    private PinActivityHelperFactory(Provider<Activity> activity, Provider<Router> router) {
        this.activityProvider = activity;
        this.routerProvider = router;
    }

    public static PinActivityHelperFactory create(Provider<Activity> activity, Provider<Router> router) {
        return new PinActivityHelperFactory(activity, router);
    }

    public static ReorderPinsScreen2 newInstance(Activity activity, Router router) {
        return new ReorderPinsScreen2(activity, router);
    }

    @Override // javax.inject.Provider
    public ReorderPinsScreen2 get() {
        // Because this class is a Factory of ReorderPinsScreen2, it can fill the first Provider
        // slot of PinControllerFactory.
        return newInstance(this.activityProvider.get(), this.routerProvider.get());
    }
}
