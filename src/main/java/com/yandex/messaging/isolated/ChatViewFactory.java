/*
 * Dagger factory that maps a ChatNotifyAction to the ChatItemListener returned by
 * IsolatedModule2.provideChatView, fetching the action from its provider on every get().
 */
package com.yandex.messaging.isolated;

import com.yandex.messaging.internal.view.chat.ChatItemListener;
import com.yandex.messaging.internal.view.timeline.ChatNotifyAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatViewFactory implements Factory<ChatItemListener> {
    private final Provider<ChatNotifyAction> provider;

    private ChatViewFactory(Provider<ChatNotifyAction> provider) {
        this.provider = provider;
    }

    public static ChatViewFactory create(Provider<ChatNotifyAction> provider) {
        return new ChatViewFactory(provider);
    }

    public static ChatItemListener provideChatView(ChatNotifyAction viewModel) {
        // checkNotNullFromProvides makes sure the returned listener is non-null and throws
        // otherwise.
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideChatView(viewModel));
    }

    @Override
    public ChatItemListener get() {
        return provideChatView(this.provider.get());
    }
}
