/*
 * Produces a MigrationOnboardingExperiment by passing an ExperimentsController, taken fresh from
 * the provider on each get(), to the shared FeatureToggleModule.INSTANCE. No ProfileModule is
 * involved.
 */
package com.yandex.messaging.profile;

import app.config.parsing.MigrationOnboardingExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideCallbackFactory implements Factory<MigrationOnboardingExperiment> {
  /**
   * Source of the registry; the factory keeps no other state.
   */
  private final Provider<ExperimentsController> provider;

  private ProfileModule_ProvideCallbackFactory(Provider<ExperimentsController> provider) {
    this.provider = provider;
  }

  public static MigrationOnboardingExperiment provideCallback(ExperimentsController registry) {
    // A null result throws a NullPointerException through checkNotNullFromProvides, so callers
    // never see null.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideMigrationOnboardingExperiment(registry));
  }

  @Override
  public MigrationOnboardingExperiment get() {
    return provideCallback(provider.get());
  }

  public static ProfileModule_ProvideCallbackFactory create(
      Provider<ExperimentsController> provider) {
    return new ProfileModule_ProvideCallbackFactory(provider);
  }
}
