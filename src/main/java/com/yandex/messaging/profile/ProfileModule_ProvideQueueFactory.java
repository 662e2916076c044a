/*
 * Produces a MaxParticipantsCountCallExperiment by taking an ExperimentsController from the
 * provider on every get() and running it through the shared FeatureToggleModule.INSTANCE. No
 * ProfileModule is held.
 */
package com.yandex.messaging.profile;

import app.config.parsing.MaxParticipantsCountCallExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideQueueFactory implements Factory<MaxParticipantsCountCallExperiment> {
  private final Provider<ExperimentsController> provider;

  private ProfileModule_ProvideQueueFactory(Provider<ExperimentsController> provider) {
    this.provider = provider;
  }

  public static MaxParticipantsCountCallExperiment provideQueue(ExperimentsController registry) {
    // A null result from the toggle module throws a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideMaxParticipantsCountCallExperiment(registry));
  }

  @Override
  public MaxParticipantsCountCallExperiment get() {
    return provideQueue(provider.get());
  }

  /**
   * Captures the provider only; resolution waits for get().
   */
  public static ProfileModule_ProvideQueueFactory create(
      Provider<ExperimentsController> provider) {
    return new ProfileModule_ProvideQueueFactory(provider);
  }
}
