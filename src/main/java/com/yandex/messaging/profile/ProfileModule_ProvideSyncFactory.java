/*
 * Produces a GoloomSupportExperiment from an ExperimentsController and an ExperimentConfig via the
 * shared FeatureToggleModule.INSTANCE. get() resolves the registry, then the config, and calls
 * provideSync. create() just stores the two providers, and no ProfileModule is involved.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.GoloomSupportExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideSyncFactory implements Factory<GoloomSupportExperiment> {
  /**
   * Resolved before configProvider on each get().
   */
  private final Provider<ExperimentsController> registryProvider;

  private final Provider<ExperimentConfig> configProvider;

  private ProfileModule_ProvideSyncFactory(Provider<ExperimentsController> registryProvider,
      Provider<ExperimentConfig> configProvider) {
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  public static GoloomSupportExperiment provideSync(ExperimentsController registry,
      ExperimentConfig config) {
    // checkNotNullFromProvides throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideGoloomSupportExperiment(registry, config));
  }

  @Override
  public GoloomSupportExperiment get() {
    return provideSync(registryProvider.get(), configProvider.get());
  }

  public static ProfileModule_ProvideSyncFactory create(
      Provider<ExperimentsController> registryProvider, Provider<ExperimentConfig> configProvider) {
    return new ProfileModule_ProvideSyncFactory(registryProvider, configProvider);
  }
}
