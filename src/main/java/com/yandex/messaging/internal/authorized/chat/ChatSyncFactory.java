/*
 * Builds ChatRequestHandler objects for injection from coroutine dispatchers, the chat component
 * manager and the organizations experiment. get() resolves the first two immediately and wraps the
 * experiment provider with DoubleCheck.lazy, so it is read at most once per Lazy, on first use.
 * newInstance performs the constructor call.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.config.parsing.ChatOrganizationsInfoExperiment;
import app.factories.CoroutineDispatchers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSyncFactory implements Factory<ChatRequestHandler> {
    private final Provider<CoroutineDispatchers> sessionProvider;

    private final Provider<ChatComponentManager> chatProvider;

    private final Provider<ChatOrganizationsInfoExperiment> lazyProvider;

    private ChatSyncFactory(Provider<CoroutineDispatchers> sessionProvider, Provider<ChatComponentManager> chatProvider, Provider<ChatOrganizationsInfoExperiment> lazyProvider) {
        this.sessionProvider = sessionProvider;
        this.chatProvider = chatProvider;
        this.lazyProvider = lazyProvider;
    }

    @Override
    public ChatRequestHandler get() {
        // Unless lazyProvider is already a Lazy, each call makes a new memoizing wrapper, so every
        // handler holds its own.
        return newInstance(sessionProvider.get(), chatProvider.get(), DoubleCheck.lazy(lazyProvider));
    }

    public static ChatSyncFactory create(Provider<CoroutineDispatchers> sessionProvider, Provider<ChatComponentManager> chatProvider, Provider<ChatOrganizationsInfoExperiment> lazyProvider) {
        return new ChatSyncFactory(sessionProvider, chatProvider, lazyProvider);
    }

    public static ChatRequestHandler newInstance(CoroutineDispatchers coroutineDispatchers, ChatComponentManager chatComponentManager, Lazy<ChatOrganizationsInfoExperiment> lazy) {
        return new ChatRequestHandler(coroutineDispatchers, chatComponentManager, lazy);
    }
}
