/*
 * The adapting itself happens in IsolatedModule2.provideActionsHandler; this class only supplies
 * the TimelineActions and rejects a null result, and its static method lets callers skip the
 * provider.
 */
package com.yandex.messaging.isolated;

import chatactions.MessageDeleteCommand;

import com.yandex.messaging.ui.timeline.TimelineActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that obtains TimelineActions from its provider on every get() and adapts them to
 * a MessageDeleteCommand.
 */
public final class TimelineViewModelFactory implements Factory<MessageDeleteCommand> {
    private final Provider<TimelineActions> provider;

    private TimelineViewModelFactory(Provider<TimelineActions> provider) {
        this.provider = provider;
    }

    public static TimelineViewModelFactory create(Provider<TimelineActions> provider) {
        return new TimelineViewModelFactory(provider);
    }

    public static MessageDeleteCommand provideTimelineViewModel(TimelineActions actions) {
        // Throws NullPointerException when provideActionsHandler returns null.
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideActionsHandler(actions));
    }

    @Override
    public MessageDeleteCommand get() {
        return provideTimelineViewModel(this.provider.get());
    }
}
