/*
 * Dagger factory that derives a CallListener from the IsolatedRouter through
 * IsolatedModule2.provideChatRouter, fetching the router from its provider on each get().
 */
package com.yandex.messaging.isolated;

import com.yandex.messaging.internal.view.timeline.CallListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatTimelineFactory implements Factory<CallListener> {
    private final Provider<IsolatedRouter> sessionProvider;

    private ChatTimelineFactory(Provider<IsolatedRouter> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static ChatTimelineFactory create(Provider<IsolatedRouter> sessionProvider) {
        return new ChatTimelineFactory(sessionProvider);
    }

    public static CallListener provideChatTimeline(IsolatedRouter session) {
        // A null module result becomes a NullPointerException here, so callers of get() never
        // receive null.
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideChatRouter(session));
    }

    @Override
    public CallListener get() {
        return provideChatTimeline(this.sessionProvider.get());
    }
}
