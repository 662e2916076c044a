/*
 * Dagger factory for TechMessageTextProvider. It takes a Context, a GetChatInfoUseCase, an
 * ExperimentConfig and a ProfileScope from providers. get resolves them in order and calls
 * newInstance. create is the only way to build the factory itself.
 */
package com.yandex.messaging.internal;

import android.content.Context;

import experiments.ExperimentConfig;

import com.yandex.messaging.profile.ProfileScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatNotifierFactory implements Factory<TechMessageTextProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  /**
   * Supplies the ProfileScope passed as the fourth constructor argument of
   * TechMessageTextProvider.
   */
  private final Provider<ProfileScope> fileDeleteActionProvider;

  private ChatNotifierFactory(Provider<Context> contextProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<ProfileScope> fileDeleteActionProvider) {
    this.contextProvider = contextProvider;
    this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
    this.experimentConfigProvider = experimentConfigProvider;
    this.fileDeleteActionProvider = fileDeleteActionProvider;
  }

  /**
   * Resolves all four providers on each call and builds a new TechMessageTextProvider from them.
   */
  @Override
  public TechMessageTextProvider get() {
    return newInstance(contextProvider.get(), getChatInfoUseCaseProvider.get(), experimentConfigProvider.get(), fileDeleteActionProvider.get());
  }

  public static ChatNotifierFactory create(Provider<Context> contextProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider<ExperimentConfig> experimentConfigProvider,
      Provider<ProfileScope> fileDeleteActionProvider) {
    return new ChatNotifierFactory(contextProvider, getChatInfoUseCaseProvider, experimentConfigProvider, fileDeleteActionProvider);
  }

  /**
   * Parameter order mirrors the TechMessageTextProvider constructor: context, chat info use case,
   * experiment config, profile scope.
   */
  public static TechMessageTextProvider newInstance(Context context,
      GetChatInfoUseCase getChatInfoUseCase, ExperimentConfig experimentConfig,
      ProfileScope fileDeleteAction) {
    return new TechMessageTextProvider(context, getChatInfoUseCase, experimentConfig, fileDeleteAction);
  }
}
