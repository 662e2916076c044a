/*
 * Hands a ParentFlagExperiment to the graph. Each get() reads an ExperimentsController and then an
 * ExperimentConfig from their providers, in that order, and passes both to provideDelegate. No
 * value is held between calls, so every get() asks the toggle module again.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.ParentFlagExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ParentFlagExperiment from the registry and ExperimentConfig via
 * FeatureToggleModule.INSTANCE.
 */
public final class ProfileModule_ProvideDelegateFactory implements Factory<ParentFlagExperiment> {
  private final Provider<ExperimentsController> registryProvider;

  private final Provider<ExperimentConfig> configProvider;

  private ProfileModule_ProvideDelegateFactory(Provider<ExperimentsController> registryProvider,
      Provider<ExperimentConfig> configProvider) {
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  public static ParentFlagExperiment provideDelegate(ExperimentsController registry,
      ExperimentConfig config) {
    // The toggle module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideParentFlagExperiment(registry, config));
  }

  @Override
  public ParentFlagExperiment get() {
    return provideDelegate(registryProvider.get(), configProvider.get());
  }

  /**
   * Only stores the providers; neither is resolved until get() runs.
   */
  public static ProfileModule_ProvideDelegateFactory create(
      Provider<ExperimentsController> registryProvider, Provider<ExperimentConfig> configProvider) {
    return new ProfileModule_ProvideDelegateFactory(registryProvider, configProvider);
  }
}
