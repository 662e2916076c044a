/*
 * Supplies ChatMentionsProvider objects to Dagger from coroutine dispatchers and a
 * ChatComponentManager, resolving both providers and constructing a new object on every get.
 */
package app.chat;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<ChatMentionsProvider> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<ChatComponentManager> chatProvider;

    private SessionFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ChatComponentManager> chatProvider) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.chatProvider = chatProvider;
    }

    @Override // javax.inject.Provider
    public ChatMentionsProvider get() {
        // Dispatchers are resolved before the chat component manager; no result is cached, so two
        // calls give two distinct ChatMentionsProvider instances.
        return newInstance(coroutineDispatchers.get(), chatProvider.get());
    }

    public static SessionFactory create(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ChatComponentManager> chatProvider) {
        return new SessionFactory(coroutineDispatchers, chatProvider);
    }

    /**
     * Static construction for callers outside the graph.
     */
    public static ChatMentionsProvider newInstance(CoroutineDispatchers coroutineDispatchers, ChatComponentManager chatProvider) {
        return new ChatMentionsProvider(coroutineDispatchers, chatProvider);
    }
}
