/*
 * Dagger factory that wraps an Activity from its provider in an ActivityResultDispatcher.
 */
package com.yandex.messaging.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a fresh ActivityResultDispatcher for each get call, bound to the current Activity.
 */
public final class RequestHandlerFactory implements Factory<ActivityResultDispatcher> {
    private final Provider<Activity> provider;

    private RequestHandlerFactory(Provider<Activity> provider) {
        this.provider = provider;
    }

    public static RequestHandlerFactory create(Provider<Activity> provider) {
        return new RequestHandlerFactory(provider);
    }

    /**
     * Static constructor path for callers that already hold the Activity; it bypasses the
     * provider.
     */
    public static ActivityResultDispatcher newInstance(Activity activity) {
        return new ActivityResultDispatcher(activity);
    }

    @Override
    public ActivityResultDispatcher get() {
        // The Activity is read when get runs, so a dispatcher made later may wrap a different
        // Activity than one made earlier.
        return newInstance(this.provider.get());
    }
}
