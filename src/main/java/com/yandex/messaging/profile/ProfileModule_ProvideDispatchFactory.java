/*
 * Produces an InlineMessageExperiment from an ExperimentsController and an ExperimentConfig via
 * the shared FeatureToggleModule.INSTANCE. create() captures the two providers, and get() resolves
 * the registry, then the config, and calls provideDispatch. provideDispatch forwards both values
 * and rejects a null result.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.InlineMessageExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideDispatchFactory implements Factory<InlineMessageExperiment> {
  /**
   * Only this and configProvider are held; the factory needs no ProfileModule.
   */
  private final Provider<ExperimentsController> registryProvider;

  private final Provider<ExperimentConfig> configProvider;

  private ProfileModule_ProvideDispatchFactory(Provider<ExperimentsController> registryProvider,
      Provider<ExperimentConfig> configProvider) {
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  public static InlineMessageExperiment provideDispatch(ExperimentsController registry,
      ExperimentConfig config) {
    // A null from the toggle module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideInlineMessageExperiment(registry, config));
  }

  @Override
  public InlineMessageExperiment get() {
    return provideDispatch(registryProvider.get(), configProvider.get());
  }

  public static ProfileModule_ProvideDispatchFactory create(
      Provider<ExperimentsController> registryProvider, Provider<ExperimentConfig> configProvider) {
    return new ProfileModule_ProvideDispatchFactory(registryProvider, configProvider);
  }
}
