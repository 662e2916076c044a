/*
 * get() reads an ExperimentConfig from its provider every time and passes it to provideUser, so
 * each call returns whatever the toggle module gives for that config.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.FederationsExperiment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FederationsExperiment from ExperimentConfig through FeatureToggleModule.INSTANCE.
 */
public final class ProfileModule_ProvideUserFactory implements Factory<FederationsExperiment> {
  private final Provider<ExperimentConfig> provider;

  private ProfileModule_ProvideUserFactory(Provider<ExperimentConfig> provider) {
    this.provider = provider;
  }

  public static FederationsExperiment provideUser(ExperimentConfig config) {
    // The toggle method called is provideFederationsFeatureToggleConfig; a null from it throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideFederationsFeatureToggleConfig(config));
  }

  @Override
  public FederationsExperiment get() {
    return provideUser(provider.get());
  }

  /**
   * Stores the provider only; nothing is resolved until get().
   */
  public static ProfileModule_ProvideUserFactory create(
      Provider<ExperimentConfig> provider) {
    return new ProfileModule_ProvideUserFactory(provider);
  }
}
