/*
 * Dagger factory that produces ChatDescriptionUseCase instances. create stores the two providers.
 * Each get reads a ChatComponentManager and CoroutineDispatchers from them at call time and hands
 * both to newInstance, which calls the constructor, so every get returns a new use case.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDescriptionUseCaseFactory implements Factory<ChatDescriptionUseCase> {

    private final Provider<ChatComponentManager> chatComponentManagerProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private ChatDescriptionUseCaseFactory(Provider<ChatComponentManager> provider, Provider<CoroutineDispatchers> provider2) {
        chatComponentManagerProvider = provider;
        dispatchersProvider = provider2;
    }

    public static ChatDescriptionUseCaseFactory create(Provider<ChatComponentManager> provider, Provider<CoroutineDispatchers> provider2) {
        return new ChatDescriptionUseCaseFactory(provider, provider2);
    }

    /**
     * Builds the use case directly from ready dependencies without using the providers; get also
     * goes through here.
     */
    public static ChatDescriptionUseCase newInstance(ChatComponentManager chatComponentManager, CoroutineDispatchers coroutineDispatchers) {
        return new ChatDescriptionUseCase(chatComponentManager, coroutineDispatchers);
    }

    @Override
    public ChatDescriptionUseCase get() {
        return ChatDescriptionUseCaseFactory.newInstance(chatComponentManagerProvider.get(), dispatchersProvider.get());
    }
}
