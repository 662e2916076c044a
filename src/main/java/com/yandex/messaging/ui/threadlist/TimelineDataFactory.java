/*
 * Supplies a ChatViewConfig by passing the current SyriRaFeatures and ExperimentConfig to
 * module.provideChatViewConfig. Both providers are resolved on every get(), features first, before
 * the module is called.
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.messaging.core.SyriRaFeatures;
import experiments.ExperimentConfig;

public final class TimelineDataFactory implements Factory<ChatViewConfig> {
  private final BaseLikesFragment module;

  private final Provider<SyriRaFeatures> sessionProvider;

  private final Provider<ExperimentConfig> stateProvider;

  private TimelineDataFactory(BaseLikesFragment module,
      Provider<SyriRaFeatures> sessionProvider, Provider<ExperimentConfig> stateProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ChatViewConfig get() {
    return newInstance(module, sessionProvider.get(), stateProvider.get());
  }

  public static TimelineDataFactory create(BaseLikesFragment module,
      Provider<SyriRaFeatures> sessionProvider, Provider<ExperimentConfig> stateProvider) {
    return new TimelineDataFactory(module, sessionProvider, stateProvider);
  }

  public static ChatViewConfig newInstance(BaseLikesFragment module, SyriRaFeatures session,
      ExperimentConfig state) {
    // provideChatViewConfig must not return null; if it does, checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideChatViewConfig(session, state));
  }
}
