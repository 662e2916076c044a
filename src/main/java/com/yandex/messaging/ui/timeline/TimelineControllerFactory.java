/*
 * Dagger factory that builds a TimelineToolbarMenuProvider from an Activity and a
 * TimelineMenuPresenter. Its product is the first input of TimelineInteractorFactory. A new
 * instance is built on every get().
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineControllerFactory implements Factory {
    private final Provider activityProvider;
    /**
     * Supplies the TimelineMenuPresenter, which is the second constructor argument.
     */
    private final Provider presenterProvider;

    private TimelineControllerFactory(Provider activityProvider, Provider presenterProvider) {
        this.activityProvider = activityProvider;
        this.presenterProvider = presenterProvider;
    }

    public static TimelineControllerFactory create(Provider activityProvider, Provider presenterProvider) {
        return new TimelineControllerFactory(activityProvider, presenterProvider);
    }

    public static TimelineToolbarMenuProvider newInstance(Activity activity, TimelineMenuPresenter timelineMenuPresenter) {
        return new TimelineToolbarMenuProvider(activity, timelineMenuPresenter);
    }

    @Override
    public TimelineToolbarMenuProvider get() {
        // The Activity is fetched before the presenter, matching the parameter order of
        // newInstance.
        return newInstance((Activity) this.activityProvider.get(), (TimelineMenuPresenter) this.presenterProvider.get());
    }
}
