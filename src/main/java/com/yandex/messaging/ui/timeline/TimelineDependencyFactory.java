/*
 * Dagger factory that derives a MessageDeleteCommand from TimelineActions through
 * TimelineModule.INSTANCE.provideUserActions, fetching the actions from its provider on each
 * get().
 */
package com.yandex.messaging.ui.timeline;

import chatactions.MessageDeleteCommand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineDependencyFactory implements Factory {
    private final Provider sourceProvider;

    private TimelineDependencyFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static TimelineDependencyFactory create(Provider sourceProvider) {
        return new TimelineDependencyFactory(sourceProvider);
    }

    public static MessageDeleteCommand newInstance(TimelineActions timelineActions) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so the
        // command handed out is never null.
        return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideUserActions(timelineActions));
    }

    @Override
    public MessageDeleteCommand get() {
        return newInstance((TimelineActions) this.sourceProvider.get());
    }
}
