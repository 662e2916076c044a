package com.yandex.messaging.profile;

import config.ExperimentConfig;

import app.config.parsing.EmailUserSubtitleExperiment;

import presenters.PresenterRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EmailUserSubtitleExperiment, which is built from the registry and ExperimentConfig in
 * that order.
 */
public final class ProfileModule_ProvideCombinedFactory implements Factory<EmailUserSubtitleExperiment> {
  private final Provider<PresenterRegistry> registryProvider;

  private final Provider<ExperimentConfig> configProvider;

  private ProfileModule_ProvideCombinedFactory(Provider<PresenterRegistry> registryProvider,
      Provider<ExperimentConfig> configProvider) {
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  public static EmailUserSubtitleExperiment provideCombined(PresenterRegistry registry,
      ExperimentConfig config) {
    // Delegates to the shared FeatureToggleModule.instance; a null result throws instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.instance.provideEmailUserSubtitleExperiment(registry, config));
  }

  @Override
  public EmailUserSubtitleExperiment get() {
    // Both providers are resolved on every get(), so the result is not cached here.
    return provideCombined(registryProvider.get(), configProvider.get());
  }

  public static ProfileModule_ProvideCombinedFactory create(
      Provider<PresenterRegistry> registryProvider, Provider<ExperimentConfig> configProvider) {
    return new ProfileModule_ProvideCombinedFactory(registryProvider, configProvider);
  }
}
