/*
 * Produces an InviteLinkByRightExperiment through FeatureToggleModule.INSTANCE from an
 * ExperimentConfig and an ExperimentsController. Unlike the other two-input experiment factories
 * here, this one takes the config first and the registry second in create(), the constructor and
 * provideRouter. get() resolves them in that same order.
 */
package com.yandex.messaging.profile;

import experiments.ExperimentConfig;

import app.config.parsing.InviteLinkByRightExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideRouterFactory implements Factory<InviteLinkByRightExperiment> {
  private final Provider<ExperimentConfig> configProvider;

  private final Provider<ExperimentsController> registryProvider;

  private ProfileModule_ProvideRouterFactory(Provider<ExperimentConfig> configProvider,
      Provider<ExperimentsController> registryProvider) {
    this.configProvider = configProvider;
    this.registryProvider = registryProvider;
  }

  public static InviteLinkByRightExperiment provideRouter(ExperimentConfig config,
      ExperimentsController registry) {
    // Throws a NullPointerException if the toggle module returns null.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideInviteLinkByRightExperiment(config, registry));
  }

  @Override
  public InviteLinkByRightExperiment get() {
    return provideRouter(configProvider.get(), registryProvider.get());
  }

  /**
   * Argument order is config provider, then registry provider; because the two types differ,
   * swapping them does not compile.
   */
  public static ProfileModule_ProvideRouterFactory create(Provider<ExperimentConfig> configProvider,
      Provider<ExperimentsController> registryProvider) {
    return new ProfileModule_ProvideRouterFactory(configProvider, registryProvider);
  }
}
