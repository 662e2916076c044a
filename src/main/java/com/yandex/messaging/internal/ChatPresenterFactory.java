/*
 * Dagger factory for ChatInfoUseCase, combining a GetChatInfoUseCase with coroutine dispatchers.
 * create stores both providers. Each get resolves them and hands the values to newInstance, which
 * forwards them to the constructor unchanged. No instance is kept, so each get yields a new use
 * case.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<ChatInfoUseCase> {
  private final Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatPresenterFactory(Provider<GetChatInfoUseCase> provider,
      Provider<CoroutineDispatchers> provider2) {

    this.getChatInfoUseCaseProvider = provider;
    this.dispatchersProvider = provider2;
  }

  public static ChatPresenterFactory create(Provider<GetChatInfoUseCase> provider,
      Provider<CoroutineDispatchers> provider2) {

    return new ChatPresenterFactory(provider, provider2);
  }

  public static ChatInfoUseCase newInstance(GetChatInfoUseCase getChatInfoUseCase,
      CoroutineDispatchers coroutineDispatchers) {

    return new ChatInfoUseCase(getChatInfoUseCase, coroutineDispatchers);
  }

  @Override
  public final ChatInfoUseCase get() {
    // Both providers are resolved on every call, in constructor order.
    return newInstance(getChatInfoUseCaseProvider.get(), dispatchersProvider.get());
  }
}
