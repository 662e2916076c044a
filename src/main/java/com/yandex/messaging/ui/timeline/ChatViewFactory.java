/*
 * Dagger factory that maps a ChatNotifyAction to the ChatItemListener returned by
 * TimelineModule.INSTANCE.provideChatView. Each get() fetches the action from the single provider
 * and passes it through newInstance.
 */
package com.yandex.messaging.ui.timeline;

import com.yandex.messaging.internal.view.chat.ChatItemListener;
import com.yandex.messaging.internal.view.timeline.ChatNotifyAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatViewFactory implements Factory {
    private final Provider sourceProvider;

    private ChatViewFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ChatViewFactory create(Provider sourceProvider) {
        return new ChatViewFactory(sourceProvider);
    }

    public static ChatItemListener newInstance(ChatNotifyAction chatNotifyAction) {
        // A null result from provideChatView fails here with NullPointerException rather than
        // being handed to dependents.
        return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideChatView(chatNotifyAction));
    }

    @Override
    public ChatItemListener get() {
        return newInstance((ChatNotifyAction) this.sourceProvider.get());
    }
}
