/*
 * Dagger factory producing a new TaskMiddleware from the UiTaskUseCase its provider returns on
 * each get.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.ui.UiTaskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UiTaskMiddlewareFactory implements Factory<TaskMiddleware> {
  private final Provider<UiTaskUseCase> taskProvider;

  public UiTaskMiddlewareFactory(Provider<UiTaskUseCase> taskProvider) {
    this.taskProvider = taskProvider;
  }

  @Override
  public TaskMiddleware get() {
    return newInstance(taskProvider.get());
  }

  public static UiTaskMiddlewareFactory create(Provider<UiTaskUseCase> taskProvider) {
    return new UiTaskMiddlewareFactory(taskProvider);
  }

  /**
   * Builds the middleware from a use case already in hand; get also goes through it.
   */
  public static TaskMiddleware newInstance(UiTaskUseCase uiTaskUseCase) {
    return new TaskMiddleware(uiTaskUseCase);
  }
}
