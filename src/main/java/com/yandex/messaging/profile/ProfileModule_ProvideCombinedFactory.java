/*
 * Produces an EmailUserSubtitleExperiment from an ExperimentsController and an ExperimentConfig.
 * get() resolves the registry first and the config second, then hands both to provideCombined.
 * create() just stores the two providers. Each get() returns whatever the toggle module gives for
 * that pair, with no caching in this factory.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.EmailUserSubtitleExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideCombinedFactory implements Factory<EmailUserSubtitleExperiment> {
  /**
   * Resolved before configProvider on each get(), because arguments are evaluated left to right.
   */
  private final Provider<ExperimentsController> registryProvider;

  private final Provider<ExperimentConfig> configProvider;

  private ProfileModule_ProvideCombinedFactory(Provider<ExperimentsController> registryProvider,
      Provider<ExperimentConfig> configProvider) {
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  public static EmailUserSubtitleExperiment provideCombined(ExperimentsController registry,
      ExperimentConfig config) {
    // Delegates to the shared FeatureToggleModule.INSTANCE; a null result throws instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideEmailUserSubtitleExperiment(registry, config));
  }

  @Override
  public EmailUserSubtitleExperiment get() {
    return provideCombined(registryProvider.get(), configProvider.get());
  }

  /**
   * Argument order matches the constructor: registry provider first, then config provider; neither
   * is resolved here.
   */
  public static ProfileModule_ProvideCombinedFactory create(
      Provider<ExperimentsController> registryProvider, Provider<ExperimentConfig> configProvider) {
    return new ProfileModule_ProvideCombinedFactory(registryProvider, configProvider);
  }
}
