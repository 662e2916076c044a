/*
 * Dagger factory that derives a MessageActionsListener from a TimelinePresenter through
 * TimelineModule.INSTANCE.provideTimelineHandler. The presenter is fetched anew from its provider
 * on each get().
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.internal.view.timeline.MessageActionsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineAdapterFactory implements Factory {
    private final Provider sourceProvider;

    private TimelineAdapterFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static TimelineAdapterFactory create(Provider sourceProvider) {
        return new TimelineAdapterFactory(sourceProvider);
    }

    public static MessageActionsListener newInstance(TimelinePresenter timelinePresenter) {
        // A null handler from the module method is rejected with NullPointerException, so the
        // listener handed out is never null.
        return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideTimelineHandler(timelinePresenter));
    }

    @Override
    public MessageActionsListener get() {
        return newInstance((TimelinePresenter) this.sourceProvider.get());
    }
}
