package com.yandex.messaging.profile;

import app.config.parsing.DeletedUsersExperiment;

import presenters.PresenterRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DeletedUsersExperiment from the registry via FeatureToggleModule.instance; no
 * ProfileModule is involved.
 */
public final class ProfileModule_ProvideHolderFactory implements Factory<DeletedUsersExperiment> {
  private final Provider<PresenterRegistry> provider;

  private ProfileModule_ProvideHolderFactory(Provider<PresenterRegistry> provider) {
    this.provider = provider;
  }

  public static DeletedUsersExperiment provideHolder(PresenterRegistry registry) {
    // A null experiment from the toggle module throws before reaching consumers.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.instance.provideDeletedUsersExperiment(registry));
  }

  @Override
  public DeletedUsersExperiment get() {
    return provideHolder(provider.get());
  }

  public static ProfileModule_ProvideHolderFactory create(
      Provider<PresenterRegistry> provider) {
    return new ProfileModule_ProvideHolderFactory(provider);
  }
}
