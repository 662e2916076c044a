/*
 * Dagger factory that turns ChatOpenArguments into a ChatRequest by delegating to
 * TimelineArgumentsProvider.INSTANCE.provideChatRequest. Each get() reads the arguments again from
 * its provider and derives a request from them.
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory {
    private final Provider sourceProvider;

    private ChatRequestFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ChatRequestFactory create(Provider sourceProvider) {
        return new ChatRequestFactory(sourceProvider);
    }

    public static ChatRequest newInstance(ChatOpenArguments chatOpenArguments) {
        // checkNotNullFromProvides throws NullPointerException when the provide method returns
        // null, so a null ChatRequest never reaches the caller.
        return Preconditions.checkNotNullFromProvides(TimelineArgumentsProvider.INSTANCE.provideChatRequest(chatOpenArguments));
    }

    @Override
    public ChatRequest get() {
        return newInstance((ChatOpenArguments) this.sourceProvider.get());
    }
}
