/*
 * Dagger factory that builds a ChatTimelineLayout from an Activity and the TimelineToolbarBrick
 * produced by TimelineDialogFactory. The layout is in turn an input to TimelinePresenterFactory
 * and TimelineFragmentFactory. Each get() makes a new layout.
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineHostFactory implements Factory {
    private final Provider activityProvider;
    /**
     * Supplies the TimelineToolbarBrick, which is the second constructor argument.
     */
    private final Provider viewModelProvider;

    private TimelineHostFactory(Provider activityProvider, Provider viewModelProvider) {
        this.activityProvider = activityProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static TimelineHostFactory create(Provider activityProvider, Provider viewModelProvider) {
        return new TimelineHostFactory(activityProvider, viewModelProvider);
    }

    public static ChatTimelineLayout newInstance(Activity activity, TimelineToolbarBrick timelineToolbarBrick) {
        return new ChatTimelineLayout(activity, timelineToolbarBrick);
    }

    @Override
    public ChatTimelineLayout get() {
        // The Activity provider is called first, then the toolbar brick provider. A mismatched
        // binding throws ClassCastException here.
        return newInstance((Activity) this.activityProvider.get(), (TimelineToolbarBrick) this.viewModelProvider.get());
    }
}
