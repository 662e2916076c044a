/*
 * Dagger factory that builds a ChatOpenFailLayout from an Activity. Each get() call asks the
 * single provider for the Activity and constructs a new layout through newInstance, so nothing is
 * cached here.
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityTimelineFactory implements Factory {
    private final Provider activityProvider;

    private ActivityTimelineFactory(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ActivityTimelineFactory create(Provider activityProvider) {
        return new ActivityTimelineFactory(activityProvider);
    }

    public static ChatOpenFailLayout newInstance(Activity activity) {
        return new ChatOpenFailLayout(activity);
    }

    @Override
    public ChatOpenFailLayout get() {
        // The raw provider returns Object, so this cast throws ClassCastException if the provider
        // yields anything that is not an Activity.
        return newInstance((Activity) this.activityProvider.get());
    }
}
