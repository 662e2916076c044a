/*
 * Dagger factory for GetSuggestUseCase built from a UserComponentManager and coroutine
 * dispatchers, each taken from its provider.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<GetSuggestUseCase> {
  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatSessionFactory(Provider<UserComponentManager> userComponentManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Resolves both providers on every call and returns a new GetSuggestUseCase.
   */
  @Override
  public GetSuggestUseCase get() {
    return newInstance(userComponentManagerProvider.get(), dispatchersProvider.get());
  }

  public static ChatSessionFactory create(
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChatSessionFactory(userComponentManagerProvider, dispatchersProvider);
  }

  /**
   * Passes the manager first and the dispatchers second, matching the GetSuggestUseCase
   * constructor.
   */
  public static GetSuggestUseCase newInstance(UserComponentManager userComponentManager,
      CoroutineDispatchers dispatchers) {
    return new GetSuggestUseCase(userComponentManager, dispatchers);
  }
}
