/*
 * get() pulls an ExperimentsController from its provider on every call and hands it to
 * provideWorker, which returns the toggle module's result for that registry; the factory caches
 * nothing.
 */
package com.yandex.messaging.profile;

import app.config.parsing.MdsYandexSsoExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MdsYandexSsoExperiment from the registry via FeatureToggleModule.INSTANCE.
 */
public final class ProfileModule_ProvideWorkerFactory implements Factory<MdsYandexSsoExperiment> {
  private final Provider<ExperimentsController> provider;

  private ProfileModule_ProvideWorkerFactory(Provider<ExperimentsController> provider) {
    this.provider = provider;
  }

  public static MdsYandexSsoExperiment provideWorker(ExperimentsController registry) {
    // A null from the toggle module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideMdsYandexSsoExperiment(registry));
  }

  @Override
  public MdsYandexSsoExperiment get() {
    return provideWorker(provider.get());
  }

  /**
   * Only captures the provider; resolution waits for get().
   */
  public static ProfileModule_ProvideWorkerFactory create(
      Provider<ExperimentsController> provider) {
    return new ProfileModule_ProvideWorkerFactory(provider);
  }
}
