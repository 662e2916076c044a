/*
 * get() asks its provider for an ExperimentsController on every call and hands it to
 * provideSession. An EphemeralMessagesExperiment is therefore requested from the toggle module
 * each time, with nothing cached in the factory.
 */
package com.yandex.messaging.profile;

import app.config.parsing.EphemeralMessagesExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EphemeralMessagesExperiment from the registry through FeatureToggleModule.INSTANCE.
 */
public final class ProfileModule_ProvideSessionFactory implements Factory<EphemeralMessagesExperiment> {
  private final Provider<ExperimentsController> provider;

  private ProfileModule_ProvideSessionFactory(Provider<ExperimentsController> provider) {
    this.provider = provider;
  }

  public static EphemeralMessagesExperiment provideSession(ExperimentsController registry) {
    // A null result throws a NullPointerException rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideEphemeralMessagesExperiment(registry));
  }

  @Override
  public EphemeralMessagesExperiment get() {
    return provideSession(provider.get());
  }

  /**
   * Only wraps the provider; the registry is not resolved here.
   */
  public static ProfileModule_ProvideSessionFactory create(
      Provider<ExperimentsController> provider) {
    return new ProfileModule_ProvideSessionFactory(provider);
  }
}
