/*
 * Dagger factory for UserInfoFlowUseCase. It takes a UserInfoUseCase, a UserComponentScheduler and
 * coroutine dispatchers from their providers. get resolves all three and forwards them to
 * newInstance, and create wraps the providers.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMessageFactory implements Factory<UserInfoFlowUseCase> {
  private final Provider<UserInfoUseCase> userInfoUseCaseProvider;

  private final Provider<UserComponentScheduler> userComponentSchedulerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private ChatMessageFactory(Provider<UserInfoUseCase> userInfoUseCaseProvider,
      Provider<UserComponentScheduler> userComponentSchedulerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.userComponentSchedulerProvider = userComponentSchedulerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Calls each provider on every invocation and returns a new UserInfoFlowUseCase, so reuse
   * depends on the scoping of the providers passed to create.
   */
  @Override
  public UserInfoFlowUseCase get() {
    return newInstance(userInfoUseCaseProvider.get(), userComponentSchedulerProvider.get(), dispatchersProvider.get());
  }

  public static ChatMessageFactory create(Provider<UserInfoUseCase> userInfoUseCaseProvider,
      Provider<UserComponentScheduler> userComponentSchedulerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new ChatMessageFactory(userInfoUseCaseProvider, userComponentSchedulerProvider, dispatchersProvider);
  }

  /**
   * Arguments go to the UserInfoFlowUseCase constructor unchanged and in this order: use case,
   * scheduler, dispatchers.
   */
  public static UserInfoFlowUseCase newInstance(UserInfoUseCase userInfoUseCase,
      UserComponentScheduler userComponentScheduler, CoroutineDispatchers dispatchers) {
    return new UserInfoFlowUseCase(userInfoUseCase, userComponentScheduler, dispatchers);
  }
}
