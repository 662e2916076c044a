/*
 * Supplies ChatVisibilityHandler instances for Dagger from providers of the PersistentChat and the
 * ChatMutingsController, building a new handler on every get call.
 */
package com.yandex.messaging.internal.authorized.chat;

import com.yandex.messaging.internal.authorized.ChatMutingsController;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatVisibilityHandlerFactory implements Factory<ChatVisibilityHandler> {
    private final Provider<ChatMutingsController> chatMutingsControllerProvider;
    private final Provider<PersistentChat> persistentChatProvider;

    private ChatVisibilityHandlerFactory(Provider<PersistentChat> persistentChatProvider, Provider<ChatMutingsController> chatMutingsControllerProvider) {
        this.persistentChatProvider = persistentChatProvider;
        this.chatMutingsControllerProvider = chatMutingsControllerProvider;
    }

    public static ChatVisibilityHandlerFactory create(Provider<PersistentChat> persistentChatProvider, Provider<ChatMutingsController> chatMutingsControllerProvider) {
        return new ChatVisibilityHandlerFactory(persistentChatProvider, chatMutingsControllerProvider);
    }

    /**
     * Public route to the handler's package-private constructor, for callers that already hold
     * both dependencies.
     */
    public static ChatVisibilityHandler newInstance(PersistentChat persistentChat, ChatMutingsController chatMutingsController) {
        return new ChatVisibilityHandler(persistentChat, chatMutingsController);
    }

    @Override
    public ChatVisibilityHandler get() {
        // Both providers are resolved on each call, chat first, matching the constructor order.
        return newInstance(this.persistentChatProvider.get(), this.chatMutingsControllerProvider.get());
    }
}
