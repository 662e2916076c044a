/*
 * Supplies the Activity held by BouncerModule to Dagger; get() and the static provideActivity both
 * delegate to the module and reject a null result.
 */
package com.yandex.passport.internal.ui.bouncer;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final BouncerModule module;

    public ActivityFactory(BouncerModule module) {
        this.module = module;
    }

    public static ActivityFactory create(BouncerModule module) {
        return new ActivityFactory(module);
    }

    public static Activity provideActivity(BouncerModule module) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // consumers never receive a null Activity.
        return Preconditions.checkNotNullFromProvides(module.provideActivity());
    }

    @Override // javax.inject.Provider
    public Activity get() {
        return provideActivity(this.module);
    }
}
