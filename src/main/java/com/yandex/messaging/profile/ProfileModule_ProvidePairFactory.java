package com.yandex.messaging.profile;

import app.config.parsing.ChatOrganizationsInfoExperiment;
import app.config.parsing.FederationsExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ChatOrganizationsInfoExperiment from a ExperimentsController and a FederationsExperiment,
 * both pulled fresh from their providers on each get().
 */
public final class ProfileModule_ProvidePairFactory implements Factory<ChatOrganizationsInfoExperiment> {
  private final Provider<ExperimentsController> registryProvider;

  private final Provider<FederationsExperiment> experimentProvider;

  private ProfileModule_ProvidePairFactory(Provider<ExperimentsController> registryProvider,
      Provider<FederationsExperiment> experimentProvider) {
    this.registryProvider = registryProvider;
    this.experimentProvider = experimentProvider;
  }

  public static ChatOrganizationsInfoExperiment providePair(ExperimentsController registry,
      FederationsExperiment experiment) {
    // Goes through FeatureToggleModule.INSTANCE, not ProfileModule, and a null result throws
    // instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideChatOrganizationsInfoExperiment(registry, experiment));
  }

  @Override
  public ChatOrganizationsInfoExperiment get() {
    return providePair(registryProvider.get(), experimentProvider.get());
  }

  public static ProfileModule_ProvidePairFactory create(
      Provider<ExperimentsController> registryProvider,
      Provider<FederationsExperiment> experimentProvider) {
    return new ProfileModule_ProvidePairFactory(registryProvider, experimentProvider);
  }
}
