/*
 * Dagger factory that assembles a TimelineToolbarBrick. It takes an Activity, the ToolbarConfig
 * that ToolbarPresenterFactory yields, a ChatRequest, and two dependencies deferred as Lazy. Three
 * providers are resolved immediately on get(). The two lazy ones are only wrapped, so their
 * objects are not created while the brick is built.
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ui.toolbar.ToolbarBrick;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineDialogFactory implements Factory {
    private final Provider activityProvider;
    /**
     * Supplies the ToolbarBrick.ToolbarConfig, which is the second constructor argument.
     */
    private final Provider connectionProvider;
    /**
     * Provider for the third argument. It is handed over unresolved, as a Lazy.
     */
    private final Provider lazyProvider;
    private final Provider requestProvider;
    /**
     * Provider for the fifth argument, also handed over as a Lazy.
     */
    private final Provider lazyProvider1;

    private TimelineDialogFactory(Provider activityProvider, Provider connectionProvider, Provider lazyProvider, Provider requestProvider, Provider lazyProvider1) {
        this.activityProvider = activityProvider;
        this.connectionProvider = connectionProvider;
        this.lazyProvider = lazyProvider;
        this.requestProvider = requestProvider;
        this.lazyProvider1 = lazyProvider1;
    }

    public static TimelineDialogFactory create(Provider activityProvider, Provider connectionProvider, Provider lazyProvider, Provider requestProvider, Provider lazyProvider1) {
        return new TimelineDialogFactory(activityProvider, connectionProvider, lazyProvider, requestProvider, lazyProvider1);
    }

    public static TimelineToolbarBrick newInstance(Activity activity, ToolbarBrick.ToolbarConfig toolbarConfig, Lazy lazy, ChatRequest chatRequest, Lazy lazy2) {
        return new TimelineToolbarBrick(activity, toolbarConfig, lazy, chatRequest, lazy2);
    }

    @Override
    public TimelineToolbarBrick get() {
        // DoubleCheck.lazy makes each wrapped value get created on the first Lazy.get() and reused
        // after that. Because the wrappers are made inside this call, each new
        // TimelineToolbarBrick has its own caches and shares none with another brick.
        return newInstance((Activity) this.activityProvider.get(), (ToolbarBrick.ToolbarConfig) this.connectionProvider.get(), DoubleCheck.lazy(this.lazyProvider), (ChatRequest) this.requestProvider.get(), DoubleCheck.lazy(this.lazyProvider1));
    }
}
