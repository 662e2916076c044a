/*
 * Resolves an ExperimentsController from its provider on every get() and turns it into a
 * DeletedUsersExperiment through provideHolder, so each call asks for a fresh value.
 */
package com.yandex.messaging.profile;

import app.config.parsing.DeletedUsersExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DeletedUsersExperiment from the registry via FeatureToggleModule.INSTANCE; no
 * ProfileModule is involved.
 */
public final class ProfileModule_ProvideHolderFactory implements Factory<DeletedUsersExperiment> {
  private final Provider<ExperimentsController> provider;

  private ProfileModule_ProvideHolderFactory(Provider<ExperimentsController> provider) {
    this.provider = provider;
  }

  public static DeletedUsersExperiment provideHolder(ExperimentsController registry) {
    // A null from the toggle module becomes a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideDeletedUsersExperiment(registry));
  }

  @Override
  public DeletedUsersExperiment get() {
    return provideHolder(provider.get());
  }

  /**
   * Just wraps the provider; nothing is resolved until get() is called.
   */
  public static ProfileModule_ProvideHolderFactory create(
      Provider<ExperimentsController> provider) {
    return new ProfileModule_ProvideHolderFactory(provider);
  }
}
