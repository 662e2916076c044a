/*
 * Dagger factory for ActionMiddleware, which depends on a FetchClientTokenUseCase, a
 * UiTaskUseCase, a CoreHolder and an ExperimentAwareFlagResolver. Each get resolves all four
 * providers in constructor order and builds a new middleware, so nothing is cached here. create
 * wires the providers, and newInstance builds from ready objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.usecase.FetchClientTokenUseCase;
import com.yandex.passport.internal.usecase.ui.CoreHolder;
import com.yandex.passport.internal.usecase.ui.UiTaskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseStateFactory implements Factory<ActionMiddleware> {
  private final Provider<FetchClientTokenUseCase> useCaseProvider;

  private final Provider<UiTaskUseCase> taskProvider;

  /**
   * Supplies the CoreHolder passed third to ActionMiddleware.
   */
  private final Provider<CoreHolder> commandProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  public UseCaseStateFactory(Provider<FetchClientTokenUseCase> useCaseProvider,
      Provider<UiTaskUseCase> taskProvider, Provider<CoreHolder> commandProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.taskProvider = taskProvider;
    this.commandProvider = commandProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ActionMiddleware get() {
    // The token use case is resolved first and the flag resolver last; an exception from any
    // provider stops construction before the later ones run.
    return newInstance(useCaseProvider.get(), taskProvider.get(), commandProvider.get(), flagsProvider.get());
  }

  public static UseCaseStateFactory create(Provider<FetchClientTokenUseCase> useCaseProvider,
      Provider<UiTaskUseCase> taskProvider, Provider<CoreHolder> commandProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    return new UseCaseStateFactory(useCaseProvider, taskProvider, commandProvider, flagsProvider);
  }

  /**
   * Parameter order must stay aligned with the ActionMiddleware constructor.
   */
  public static ActionMiddleware newInstance(FetchClientTokenUseCase useCase, UiTaskUseCase ui,
      CoreHolder commands, ExperimentAwareFlagResolver flagResolver) {
    return new ActionMiddleware(useCase, ui, commands, flagResolver);
  }
}
