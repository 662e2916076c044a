/*
 * Dagger factory for EditableSpanHighlighter. It takes a Context, a ProfileCoroutineScope held in
 * fileDeleteActionProvider, a BotCommandHighlightExperiment and a UserNameFlowUseCase. get
 * resolves all four and calls newInstance, and create wraps the providers.
 */
package com.yandex.messaging.internal;

import android.content.Context;

import app.config.parsing.BotCommandHighlightExperiment;
import app.di.factory.UserNameFlowUseCase;

import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStorageFactory implements Factory<EditableSpanHighlighter> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ProfileCoroutineScope handed to EditableSpanHighlighter as its second argument.
   */
  private final Provider<ProfileCoroutineScope> fileDeleteActionProvider;

  private final Provider<BotCommandHighlightExperiment> botCommandHighlightExperimentProvider;

  private final Provider<UserNameFlowUseCase> userNameFlowUseCaseProvider;

  private ChatStorageFactory(Provider<Context> contextProvider,
      Provider<ProfileCoroutineScope> fileDeleteActionProvider,
      Provider<BotCommandHighlightExperiment> botCommandHighlightExperimentProvider,
      Provider<UserNameFlowUseCase> userNameFlowUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.fileDeleteActionProvider = fileDeleteActionProvider;
    this.botCommandHighlightExperimentProvider = botCommandHighlightExperimentProvider;
    this.userNameFlowUseCaseProvider = userNameFlowUseCaseProvider;
  }

  /**
   * Each call resolves every provider in constructor order and creates a new
   * EditableSpanHighlighter.
   */
  @Override
  public EditableSpanHighlighter get() {
    return newInstance(contextProvider.get(), fileDeleteActionProvider.get(), botCommandHighlightExperimentProvider.get(), userNameFlowUseCaseProvider.get());
  }

  public static ChatStorageFactory create(Provider<Context> contextProvider,
      Provider<ProfileCoroutineScope> fileDeleteActionProvider,
      Provider<BotCommandHighlightExperiment> botCommandHighlightExperimentProvider,
      Provider<UserNameFlowUseCase> userNameFlowUseCaseProvider) {
    return new ChatStorageFactory(contextProvider, fileDeleteActionProvider, botCommandHighlightExperimentProvider, userNameFlowUseCaseProvider);
  }

  /**
   * Arguments reach the EditableSpanHighlighter constructor unchanged: context, coroutine scope,
   * bot command experiment, user name flow use case.
   */
  public static EditableSpanHighlighter newInstance(Context context,
      ProfileCoroutineScope fileDeleteAction,
      BotCommandHighlightExperiment botCommandHighlightExperiment,
      UserNameFlowUseCase userNameFlowUseCase) {
    return new EditableSpanHighlighter(context, fileDeleteAction, botCommandHighlightExperiment, userNameFlowUseCase);
  }
}
