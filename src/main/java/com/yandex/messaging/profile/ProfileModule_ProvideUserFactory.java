package com.yandex.messaging.profile;

import config.ExperimentConfig;

import app.config.parsing.FederationsExperiment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies FederationsExperiment from ExperimentConfig through FeatureToggleModule.instance.
 */
public final class ProfileModule_ProvideUserFactory implements Factory<FederationsExperiment> {
  private final Provider<ExperimentConfig> provider;

  private ProfileModule_ProvideUserFactory(Provider<ExperimentConfig> provider) {
    this.provider = provider;
  }

  public static FederationsExperiment provideUser(ExperimentConfig config) {
    // A null toggle config throws rather than being injected.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.instance.provideFederationsFeatureToggleConfig(config));
  }

  @Override
  public FederationsExperiment get() {
    return provideUser(provider.get());
  }

  public static ProfileModule_ProvideUserFactory create(
      Provider<ExperimentConfig> provider) {
    return new ProfileModule_ProvideUserFactory(provider);
  }
}
