/*
 * Each get() reads the ExperimentsController and then the ExperimentConfig from their providers
 * and passes both to provideRequest, which returns the toggle module's GuestsPartTwoExperiment.
 * The factory keeps only the two providers and no result, so every call asks the toggle module
 * again.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.GuestsPartTwoExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies GuestsPartTwoExperiment from the registry and ExperimentConfig through
 * FeatureToggleModule.INSTANCE.
 */
public final class ProfileModule_ProvideRequestFactory implements Factory<GuestsPartTwoExperiment> {
  private final Provider<ExperimentsController> registryProvider;

  private final Provider<ExperimentConfig> configProvider;

  private ProfileModule_ProvideRequestFactory(Provider<ExperimentsController> registryProvider,
      Provider<ExperimentConfig> configProvider) {
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  public static GuestsPartTwoExperiment provideRequest(ExperimentsController registry,
      ExperimentConfig config) {
    // checkNotNullFromProvides throws a NullPointerException if the toggle module returns null.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideGuestsPartTwoExperiment(registry, config));
  }

  @Override
  public GuestsPartTwoExperiment get() {
    return provideRequest(registryProvider.get(), configProvider.get());
  }

  /**
   * Stores the providers without resolving them; the parameter order is registry first, config
   * second.
   */
  public static ProfileModule_ProvideRequestFactory create(
      Provider<ExperimentsController> registryProvider, Provider<ExperimentConfig> configProvider) {
    return new ProfileModule_ProvideRequestFactory(registryProvider, configProvider);
  }
}
