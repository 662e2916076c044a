package com.yandex.messaging.profile;

import experiments.MdsSsoExperiment;

import presenters.PresenterRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MdsSsoExperiment from the registry via FeatureToggleModule.instance.
 */
public final class ProfileModule_ProvideWorkerFactory implements Factory<MdsSsoExperiment> {
  private final Provider<PresenterRegistry> provider;

  private ProfileModule_ProvideWorkerFactory(Provider<PresenterRegistry> provider) {
    this.provider = provider;
  }

  public static MdsSsoExperiment provideWorker(PresenterRegistry registry) {
    // A null experiment throws rather than being injected.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.instance.provideMdsSsoExperiment(registry));
  }

  @Override
  public MdsSsoExperiment get() {
    return provideWorker(provider.get());
  }

  public static ProfileModule_ProvideWorkerFactory create(
      Provider<PresenterRegistry> provider) {
    return new ProfileModule_ProvideWorkerFactory(provider);
  }
}
