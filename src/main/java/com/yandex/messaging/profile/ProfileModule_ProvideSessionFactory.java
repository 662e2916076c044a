package com.yandex.messaging.profile;

import app.config.parsing.EphemeralMessagesExperiment;

import presenters.PresenterRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EphemeralMessagesExperiment from the registry through FeatureToggleModule.instance.
 */
public final class ProfileModule_ProvideSessionFactory implements Factory<EphemeralMessagesExperiment> {
  private final Provider<PresenterRegistry> provider;

  private ProfileModule_ProvideSessionFactory(Provider<PresenterRegistry> provider) {
    this.provider = provider;
  }

  public static EphemeralMessagesExperiment provideSession(PresenterRegistry registry) {
    // A null experiment from the toggle module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.instance.provideEphemeralMessagesExperiment(registry));
  }

  @Override
  public EphemeralMessagesExperiment get() {
    return provideSession(provider.get());
  }

  public static ProfileModule_ProvideSessionFactory create(
      Provider<PresenterRegistry> provider) {
    return new ProfileModule_ProvideSessionFactory(provider);
  }
}
