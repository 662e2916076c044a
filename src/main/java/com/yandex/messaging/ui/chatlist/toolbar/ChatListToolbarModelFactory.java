/*
 * Dagger-style factory that builds a ChatListToolbarBrick from a ChatListSearchToolbar. create
 * wraps the provider once. Each get call resolves that provider and passes the result to
 * newInstance, so every call returns a new brick.
 */
package com.yandex.messaging.ui.chatlist.toolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListToolbarModelFactory implements Factory {
    private final Provider<ChatListSearchToolbar> searchToolbarProvider;

    private ChatListToolbarModelFactory(Provider<ChatListSearchToolbar> provider) {
        this.searchToolbarProvider = provider;
    }

    public static ChatListToolbarModelFactory create(Provider<ChatListSearchToolbar> provider) {
        return new ChatListToolbarModelFactory(provider);
    }

    public static ChatListToolbarBrick newInstance(ChatListSearchToolbar provider) {
        return new ChatListToolbarBrick(provider);
    }

    @Override
    public ChatListToolbarBrick get() {
        return newInstance(searchToolbarProvider.get());
    }
}
