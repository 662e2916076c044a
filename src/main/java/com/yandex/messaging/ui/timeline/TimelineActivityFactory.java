/*
 * Dagger factory that constructs TimelineBackgroundDrawables from an Activity and a
 * DialogProgressAnimator, which is the type TimelineContextFactory builds. Each get() pulls both
 * values from their providers and creates a new instance.
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineActivityFactory implements Factory {
    private final Provider activityProvider;
    /**
     * Supplies the DialogProgressAnimator, which is the second constructor argument.
     */
    private final Provider listProvider;

    private TimelineActivityFactory(Provider activityProvider, Provider listProvider) {
        this.activityProvider = activityProvider;
        this.listProvider = listProvider;
    }

    public static TimelineActivityFactory create(Provider activityProvider, Provider listProvider) {
        return new TimelineActivityFactory(activityProvider, listProvider);
    }

    public static TimelineBackgroundDrawables newInstance(Activity activity, DialogProgressAnimator dialogProgressAnimator) {
        return new TimelineBackgroundDrawables(activity, dialogProgressAnimator);
    }

    @Override
    public TimelineBackgroundDrawables get() {
        // The providers are called left to right, Activity first. A provider that yields the wrong
        // type fails here with ClassCastException.
        return newInstance((Activity) this.activityProvider.get(), (DialogProgressAnimator) this.listProvider.get());
    }
}
