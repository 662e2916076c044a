/*
 * Derives a plain Activity from BaseActivity via ActionError.Companion.provideActivity. The
 * Resources, IntentProvider, LoginLauncher and ActivityResultDispatcher factories take an Activity
 * as their input.
 */
package com.yandex.messaging.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityProviderFactory implements Factory<Activity> {
    private final Provider<BaseActivity> provider;

    private ActivityProviderFactory(Provider<BaseActivity> provider) {
        this.provider = provider;
    }

    public static ActivityProviderFactory create(Provider<BaseActivity> provider) {
        return new ActivityProviderFactory(provider);
    }

    /**
     * A null result from provideActivity becomes a NullPointerException at injection time.
     */
    public static Activity newInstance(BaseActivity baseActivity) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideActivity(baseActivity));
    }

    @Override
    public Activity get() {
        return newInstance(provider.get());
    }
}
