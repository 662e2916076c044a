/*
 * Dagger factory that wires a ChatEventSource and coroutine dispatchers into GetChatInfoUseCase.
 * create captures the providers, and get resolves both on each call and delegates to newInstance.
 * newInstance calls the constructor directly, so each get returns a new use case built on whatever
 * instances the providers yield.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetChatInfoUseCaseFactory implements Factory<GetChatInfoUseCase> {

    private final Provider<ChatEventSource> chatEventSourceProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private GetChatInfoUseCaseFactory(Provider<ChatEventSource> provider, Provider<CoroutineDispatchers> provider2) {
        chatEventSourceProvider = provider;
        dispatchersProvider = provider2;
    }

    public static GetChatInfoUseCaseFactory create(Provider<ChatEventSource> provider, Provider<CoroutineDispatchers> provider2) {
        return new GetChatInfoUseCaseFactory(provider, provider2);
    }

    public static GetChatInfoUseCase newInstance(ChatEventSource chatEventSource, CoroutineDispatchers coroutineDispatchers) {
        return new GetChatInfoUseCase(chatEventSource, coroutineDispatchers);
    }

    @Override
    public GetChatInfoUseCase get() {
        return GetChatInfoUseCaseFactory.newInstance(chatEventSourceProvider.get(), dispatchersProvider.get());
    }
}
