/*
 * Dagger factory that hands out the Activity held by an AuthSdkActivityModule. Both get and the
 * static provideActivity ask the module for it, and checkNotNullFromProvides rejects a null
 * result.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final AuthSdkActivityModule module;

    public ActivityFactory(AuthSdkActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity(module);
    }

    public static ActivityFactory create(AuthSdkActivityModule module) {
        return new ActivityFactory(module);
    }

    public static Activity provideActivity(AuthSdkActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivity());
    }
}
