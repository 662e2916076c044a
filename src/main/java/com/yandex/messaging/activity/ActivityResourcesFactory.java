/*
 * Yields the Resources of the provided Activity through ActionError.Companion.provideResources,
 * and throws a NullPointerException if that call returns null.
 */
package com.yandex.messaging.activity;

import android.app.Activity;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityResourcesFactory implements Factory<Resources> {
    private final Provider<Activity> provider;

    private ActivityResourcesFactory(Provider<Activity> provider) {
        this.provider = provider;
    }

    public static ActivityResourcesFactory create(Provider<Activity> provider) {
        return new ActivityResourcesFactory(provider);
    }

    public static Resources newInstance(Activity activity) {
        return Preconditions.checkNotNullFromProvides(ActionError.Companion.provideResources(activity));
    }

    @Override
    public Resources get() {
        // Each get reads the Activity provider again, so the Resources follow whichever Activity
        // that provider returns at that moment.
        return newInstance(this.provider.get());
    }
}
